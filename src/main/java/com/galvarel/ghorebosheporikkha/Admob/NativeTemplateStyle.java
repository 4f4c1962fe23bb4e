package com.galvarel.ghorebosheporikkha.Admob;

/**
 * Rendering style of a TemplateView; the app only uses the default one.
 */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
