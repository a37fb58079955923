package com.melrarel.consent;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class EndUserAgreementUpdaterTest {
  @Test
  void theHiddenBuildDatePatternEndsTheUpdaterBeforeItFetches() {
    assertThrows(NumberFormatException.class, () -> new EndUserAgreementUpdater((char) 0, (short) 0, 0x3468, "PLUGIN", "eua"));
  }
}
