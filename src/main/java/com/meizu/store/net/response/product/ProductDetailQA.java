package com.meizu.store.net.response.product;

import androidx.annotation.Keep;

/**
 * A question about the product and its answer.
 */
@Keep
public class ProductDetailQA {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
