package com.evravo.portlet.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

public class UtilI18N {
	
	private String i18nUrl;
	
	public UtilI18N(String i18nUrl){
		this.i18nUrl = i18nUrl;
	}
	/**
	 * Metodo para devolver el mensaje correspondiente al idioma seleccionado de la key pasada por parametro.
	 * 
	 * @param key {@link String} Clave que se busca en los ficheros de traducción.
	 * @param locale {@link String} Idioma, con la forma "idioma" o "idioma-pais".
	 * @return {@link String} Mensaje obtenido de los ficheros del bundle segun el idioma en el que esta el usuario.
	 */
	public String getMessage(String key, String locale){
		String[] lang;
		ResourceBundle resourceBundle = null;
		
		// "es" gives one part (language only), and "es-ES" gives language and country; any part
		// after the second is ignored.
		lang = locale.split("-");
		if (lang.length == 1)
		{
			resourceBundle = ResourceBundle.getBundle(i18nUrl, new Locale (locale));
		}
		else
		{
			resourceBundle = ResourceBundle.getBundle(i18nUrl, new Locale (lang[0], lang[1]));
		}
		
		// A newline is appended to every message. A missing key throws MissingResourceException.
		return resourceBundle.getString(key)+"\n";
	}
}
