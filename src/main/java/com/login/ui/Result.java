package com.login.ui;

import com.P.F.P.license.FeedbackResult;
import com.P.F.P.license.TaskException;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.Nullable;

/**
 * A log-in step that runs on text the user entered: prepare() checks the text and gives the work to run.
 */
public interface Result<T> {
  @Nullable String getTitle();

  boolean isAvailable();

  Callable<FeedbackResult<T>> prepare(String text) throws TaskException;
}
