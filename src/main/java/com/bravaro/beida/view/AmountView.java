/*
 * A quantity picker: a minus button, a number field and a plus button inflated from a layout and
 * sized by XML attributes. The buttons step amount between 1 and goodsStorage and write the new
 * value into the field. Typed text is parsed back into amount in afterTextChanged, which caps it
 * at goodsStorage. Both paths report the value to the single AmountChangeListener, if one is set.
 */
package com.bravaro.beida.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bravaro.beida.R;

/**
 * Description:加减计数器
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher{
    public EditText amountEditText;
    public Button decreaseButton,increaseButton;
    /**
     * amount starts at 1 and goodsStorage at 1, so neither button can change the value until
     * setGoodsStorage raises the cap.
     */
    public int amount = 1,goodsStorage = 1;
    public AmountChangeListener changeListener;

    public AmountView(Context context) {
        this(context,null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root must come before the findViewById calls that follow, because
        // they look inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_amount,this);
        amountEditText = findViewById(R.id.etAmount);
        decreaseButton = findViewById(R.id.btnDecrease);
        increaseButton = findViewById(R.id.btnIncrease);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        amountEditText.addTextChangedListener(this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.AmountView);
        // All sizes are read in pixels. A text size left at 0 keeps the size from the layout, and
        // the field's width defaults to 80 px.
        int buttonWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
        int editWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_editWidth,80);
        int editTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_editTextSize,0);
        int buttonTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnTextSize,0);
        int editMarginSide = typedArray.getDimensionPixelSize(R.styleable.AmountView_amountMarginSide,0);
        typedArray.recycle();
        LayoutParams decreaseButtonParams = new LayoutParams(buttonWidth,LayoutParams.MATCH_PARENT);
        decreaseButton.setLayoutParams(decreaseButtonParams);
        LayoutParams increaseButtonParams = new LayoutParams(buttonWidth,LayoutParams.MATCH_PARENT);
        increaseButton.setLayoutParams(increaseButtonParams);
        if (buttonTextSize !=0){
            decreaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,buttonTextSize);
            increaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,buttonTextSize);
        }
        LayoutParams editTextParams = new LayoutParams(editWidth,LayoutParams.MATCH_PARENT);
        editTextParams.setMarginStart(editMarginSide);
        editTextParams.setMarginEnd(editMarginSide);
        amountEditText.setLayoutParams(editTextParams);
        if (editTextSize != 0){
            amountEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,editTextSize);
        }
    }

    public int getAmount(){
        return amount;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDecrease){
            // The lower bound is 1. At amount 1 a decrease click leaves the value and text
            // unchanged, but it still clears focus and notifies the listener.
            if (amount > 1){
                amount--;
                // Setting the text also runs afterTextChanged, which parses the same number back
                // into amount before the listener call below.
                amountEditText.setText(amount + "");
            }
        }else if (id == R.id.btnIncrease){
            if (amount < goodsStorage){
                amount++;
                amountEditText.setText(amount+"");
            }
        }
        amountEditText.clearFocus();
        if (changeListener != null){
            changeListener.onAmountChanged(this,amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().isEmpty()){
            return;
        }
        // The text is taken as a whole number. An empty field is skipped above, so amount keeps
        // its last value while the user clears the field.
        amount = Integer.valueOf(editable.toString());
        if (amount > goodsStorage){
            // Replacing the text re-enters this method with the capped value, which then takes the
            // else branch and notifies. With goodsStorage 5, typing 9 ends with amount 5 and the
            // field showing 5.
            amountEditText.setText(goodsStorage + "");
        }else {
            if (changeListener != null){
                changeListener.onAmountChanged(this,amount);
            }
        }
    }

    /**
     * 设置最大值也就是库存
     * @param goodsStorage
     */
    public void setGoodsStorage(int goodsStorage) {
        // Only the cap is stored here. A current amount above it is not lowered until the next
        // click or edit.
        this.goodsStorage = goodsStorage;
    }

    public void setOnAmountChangeListener(AmountChangeListener amountChangeListener){
        this.changeListener = amountChangeListener;
    }

    public interface AmountChangeListener{
        void onAmountChanged(View view, int amount);
    }
}
