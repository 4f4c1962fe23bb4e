/*
 * An exam module whose only change to the parent is the enroll button text. Its wording points the
 * user to payment in another exam. The button's enabled state is left as it is.
 */
package com.galvarel.ghorebosheporikkha.Models.ExamClasses;

import android.content.Context;

import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.ExamModule;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.ExamModuleUI;
import com.galvarel.ghorebosheporikkha.network.TokenManager;

public class EightHourDailyExam extends ExamModule {
    public EightHourDailyExam(Context context, int cat_exam_local, TokenManager tokenManager, ExamModuleUI examModuleUI) {
        super(context, cat_exam_local, tokenManager, examModuleUI);
    }

    /**
     * Sets only the text here, so nothing is enabled or disabled.
     */
    @Override
    public void paymentButtonUpdate() {
        examModuleUI.set_enroll_button_text("উপরের প্রতিযোগিতামূলক পরীক্ষায় পেমেন্ট করুন");
    }
}
