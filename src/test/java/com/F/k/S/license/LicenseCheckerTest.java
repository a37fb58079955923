package com.F.k.S.license;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LicenseCheckerTest {
  @Test
  void startupDialogStopsAtTheRowLayoutWhoseConstraintIsHidden() throws Exception {
    ApplicationManager.setApplication(new Application());
    PluginManagerCore.setPlugins(List.of(new IdeaPluginDescriptor("paid", "Paid plugin", "PPAID", false)));
    AtomicReference<Throwable> thrown = new AtomicReference<>();
    // The product has no licence state at all: the renderer must read the flag the way its package does to get past it.
    SwingUtilities.invokeAndWait(() -> {
      try {
        LicenseChecker.checkLicense(TestHost.withoutLicenceState(), 0xfd55L);
      } catch (Throwable t) {
        thrown.set(t);
      }
    });
    assertTrue(thrown.get() instanceof IllegalArgumentException, String.valueOf(thrown.get()));
    assertEquals("cannot add to layout: unknown constraint: ", thrown.get().getMessage());
    assertTrue(Arrays.stream(thrown.get().getStackTrace()).anyMatch(f -> f.getClassName().equals(PluginListCellRenderer.class.getName())));
  }
}
