package com.galvarel.ghorebosheporikkha.Models;

import com.galvarel.ghorebosheporikkha.network.PageData;

/**
 * One page of exams (archive lists).
 */
public class PageResponseData extends PageData<Exam> {
}
