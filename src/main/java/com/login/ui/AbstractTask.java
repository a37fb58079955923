package com.login.ui;

import com.P.F.P.license.FeedbackResult;
import com.auth.profile.FeedbackResponse;
import com.galmeza.consent.LoginOperation;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

import javax.swing.SwingUtilities;

/**
 * A step of the log-in that runs on the application pool and hands its result to start() on the EDT.
 * The view that starts a task listens to it; the view's status listeners get its status with each result.
 */
public abstract class AbstractTask implements LoginOperation {
  interface Listener {
    void onResult(long key, FeedbackResult<FeedbackResponse> result);

    void onDone(long key, boolean cancelled);

    void onTaskChanged(long key, AbstractTask task);
  }

  final List<Listener> listeners = new CopyOnWriteArrayList<>();
  final List<AccountManager.StatusListener> callbacks;
  final LoginViewImpl state;

  protected AbstractTask(LoginViewImpl view) {
    state = view;
    callbacks = view.statusListeners;
  }

  Future<?> submit(short keyHigh, Callable<FeedbackResult<FeedbackResponse>> work, short keyMid, int keyLow) {
    return AppExecutorUtil.getAppExecutorService().submit(() -> {
      FeedbackResult<FeedbackResponse> result;
      try {
        result = work.call();
      } catch (Exception e) {
        result = FeedbackResult.failure(e);
      }
      if (!Thread.currentThread().isInterrupted()) {
        FeedbackResult<FeedbackResponse> delivered = result;
        SwingUtilities.invokeLater(() -> {
          start(delivered);
          notifyFinished(0);
        });
      }
    });
  }

  protected abstract void start(FeedbackResult<FeedbackResponse> result);

  @Override
  public abstract boolean isDone(long key);

  @Override
  public abstract void cancel(long key);

  /** The step's result has been handed on; a task that tells its listeners of that overrides it. */
  void notifyFinished(long key) {
  }
}
