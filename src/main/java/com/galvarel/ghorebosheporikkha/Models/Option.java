/*
 * Pairs an option number with its text. Being Serializable lets it be passed whole in an Intent or
 * Bundle extra. The boxed Integer number may be null.
 */
package com.galvarel.ghorebosheporikkha.Models;

import java.io.Serializable;

public class Option implements Serializable {
    Integer option_number;
    String option_text;

    public Integer getOption_number() {
        return option_number;
    }

    public void setOption_number(Integer option_number) {
        this.option_number = option_number;
    }

    public String getOption_text() {
        return option_text;
    }

    public void setOption_text(String option_text) {
        this.option_text = option_text;
    }
}
