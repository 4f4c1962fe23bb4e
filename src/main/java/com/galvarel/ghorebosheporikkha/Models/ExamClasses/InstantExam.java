/*
 * Exam module that overrides only the module name, so all other behaviour comes from ExamModule.
 */
package com.galvarel.ghorebosheporikkha.Models.ExamClasses;

import android.content.Context;

import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.ExamModule;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.ExamModuleUI;
import com.galvarel.ghorebosheporikkha.network.TokenManager;

public class InstantExam extends ExamModule {
    public InstantExam(Context context, int cat_exam_local, TokenManager tokenManager, ExamModuleUI examModuleUI) {
        super(context, cat_exam_local, tokenManager, examModuleUI);
    }

    /**
     * This name is the key the parent uses wherever it calls get_module_name.
     */
    @Override
    public String get_module_name() {
        return "general";
    }
}
