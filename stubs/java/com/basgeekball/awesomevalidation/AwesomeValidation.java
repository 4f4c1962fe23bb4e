// Stand-in for AwesomeValidation's AwesomeValidation: a form validator. The app only constructs
// one (FloatingViewService), so it holds the style and nothing more.
package com.basgeekball.awesomevalidation;

public class AwesomeValidation {

    private final ValidationStyle style;

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }
}
