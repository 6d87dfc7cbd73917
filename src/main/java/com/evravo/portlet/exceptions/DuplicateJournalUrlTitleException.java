package com.evravo.portlet.exceptions;

/**
 * Excepcion a tratar cuando hay repeticiones.
 */
public class DuplicateJournalUrlTitleException extends Exception {

	/**
	 * ID de serializacion de la clase.
	 */
	private static final long serialVersionUID = 482081392116807445L;

	/**
	 * Constructor de la clase.
	 * 
	 * @param msg Mensaje de error.
	 */
	public DuplicateJournalUrlTitleException(String msg) {
		// Passes the message unchanged to Exception, so getMessage returns exactly what the caller
		// gave.
		super(msg);
	}

}
