/*
 * Checks that UtilI18N picks the bundle by language or language-country tag and that it throws
 * MissingResourceException for an unknown key.
 */
package com.evravo.portlet.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.MissingResourceException;

import org.junit.jupiter.api.Test;

/**
 * Pruebas de {@link UtilI18N}.
 */
class UtilI18NTest {

	@Test
	void getMessageReadsTheBundleOfLanguageOrLanguageAndCountry() {
		UtilI18N i18n = new UtilI18N("messages");
		assertEquals("Hola\n", i18n.getMessage("greeting", "es"));
		assertEquals("Buenos d\u00edas\n", i18n.getMessage("greeting", "es-ES"));
		assertThrows(MissingResourceException.class, () -> i18n.getMessage("unknown", "es"));
	}
}
