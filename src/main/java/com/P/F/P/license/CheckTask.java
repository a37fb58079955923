package com.P.F.P.license;

/**
 * Run in the background once a ticket has been given back because the user was idle. Nothing in the program
 * tells what more it did, so it does nothing.
 */
class CheckTask implements Runnable {
  @Override
  public void run() {
  }
}
