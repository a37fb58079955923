package com.P.F.P.license;

/**
 * Thrown when a log-in step cannot be started with what it was given.
 */
public class TaskException extends Exception {
  public TaskException(String message) {
    super(message);
  }
}
