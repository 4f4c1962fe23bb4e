// Stand-in for AwesomeValidation's ValidationStyle: how validation errors are shown. Only the
// style the app uses is named.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    TEXT_INPUT_LAYOUT
}
