/*
 * Reply listing tools; getBody returns the ToolsBean list unchanged, and each entry carries
 * nothing but an image path.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

public class ToolsEntity extends BaseEntity {

    public List<ToolsBean> body;

    public List<ToolsBean> getBody() {
        return body;
    }

    /**
     * toolImage is relative to the resource base URL.
     */
    public static class ToolsBean {

        public String toolImage;

        public String getToolImage() {
            return toolImage;
        }
    }
}
