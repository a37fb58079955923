// Stand-in for the IDE platform's ConsentOptions: the consents kept in java.util.prefs; a consent the user has not
// answered yet needs confirmation.
package com.intellij.ide.gdpr;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

public final class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();
  private static final String EAP_FEEDBACK = "a";
  private final Preferences prefs = Preferences.userRoot().node("consentOptions");

  public static ConsentOptions getInstance() {
    return INSTANCE;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> EAP_FEEDBACK.equals(consent.getId());
  }

  /** The consents that match, and whether any of them still needs the user's confirmation. */
  public Pair<List<Consent>, Boolean> getConsents(Predicate<? super Consent> filter) {
    List<Consent> result = new ArrayList<>();
    boolean needsConfirmation = false;
    for (String id : List.of(EAP_FEEDBACK)) {
      String answer = prefs.get(id, null);
      Consent consent = new Consent(id, Boolean.parseBoolean(answer));
      if (filter.test(consent)) {
        result.add(consent);
        needsConfirmation |= answer == null;
      }
    }
    return new Pair<>(result, needsConfirmation);
  }

  /** Records the user's answers. */
  public void setConsents(Collection<Consent> consents) {
    for (Consent consent : consents) {
      prefs.put(consent.getId(), Boolean.toString(consent.isAccepted()));
    }
  }
}
