/*
 * Generic response model whose body carries a count and an existence flag.
 */
package com.bravaro.beida.network.entity;

public class CommonEntity extends BaseEntity {

    public CommonBody body;

    public CommonBody getBody() {
        return body;
    }

    public void setBody(CommonBody body) {
        this.body = body;
    }

    public static class CommonBody {

        public int count;
        /**
         * is_exist keeps its underscore, so its accessors are isIs_exist and setIs_exist; count
         * and is_exist default to 0 and false when never set.
         */
        public boolean is_exist;

        public int getCount() {
            return count;
        }

        public boolean isIs_exist() {
            return is_exist;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setIs_exist(boolean is_exist) {
            this.is_exist = is_exist;
        }
    }
}
