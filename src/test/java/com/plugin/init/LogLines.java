package com.plugin.init;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/** The records a logger writes while a test listens, until it is closed (the logger is held here: java.util.logging keeps loggers weakly). */
public final class LogLines extends Handler implements AutoCloseable {
  private final Logger logger;
  public final BlockingQueue<LogRecord> records = new LinkedBlockingQueue<>();

  public LogLines(String name) {
    logger = Logger.getLogger(name);
    logger.addHandler(this);
  }

  /** The next message, waiting up to the given time; null if none came. */
  public String poll(long millis) throws InterruptedException {
    LogRecord record = records.poll(millis, TimeUnit.MILLISECONDS);
    return record == null ? null : record.getMessage();
  }

  public List<String> messages() {
    return records.stream().map(LogRecord::getMessage).collect(Collectors.toList());
  }

  @Override
  public void publish(LogRecord record) {
    records.add(record);
  }

  @Override
  public void flush() {
  }

  @Override
  public void close() {
    logger.removeHandler(this);
  }
}
