/*
 * Runs a short end-to-end demo of the library: an in-memory H2 database plays the portal database,
 * published through Tomcat's JNDI implementation. bindDataSource must run first, because main
 * looks the data source up by the same "jdbc/..." name it bound. main then writes through that
 * connection and commits. It reads the rows back through a second plain JDBC connection and
 * finally prints a greeting for three locales. UtilDBJDBCTest also calls bindDataSource to get its
 * own data source.
 */
package com.evravo.portlet;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Locale;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.StringRefAddr;

import org.apache.naming.ResourceRef;

import com.evravo.portlet.i18n.UtilI18N;
import com.evravo.portlet.portlet.model.jdbc.UtilDBJDBC;

/**
 * Ejemplo de uso de la libreria. H2 y el JNDI de Tomcat hacen aqui de base de datos del portal y
 * de JNDI del contenedor; todo lo demas pasa por la libreria.
 */
public class UtilExample {

	/**
	 * URL de la base de datos H2 en memoria del ejemplo.
	 */
	private static final String URL = "jdbc:h2:mem:example";

	/**
	 * Hace la parte del contenedor: publica un DataSource de H2 bajo java:comp/env con el JNDI de Tomcat.
	 * 
	 * @param name {@link String} Nombre bajo java:comp/env, de la forma "jdbc/nombre".
	 * @param url {@link String} Url de la base de datos H2.
	 * @throws NamingException
	 */
	public static void bindDataSource(String name, String url) throws NamingException {
		// Both properties must be set before the InitialContext is built, since it reads them at
		// construction; they are JVM-wide, so every later InitialContext in the process uses them
		// too.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.naming.java.javaURLContextFactory");
		System.setProperty(Context.URL_PKG_PREFIXES, "org.apache.naming");
		Context ctx = new InitialContext();
		// Creates java:comp, env and jdbc one level at a time, because binding a name like
		// "jdbc/x" under java:comp/env needs every parent context to exist.
		ctx.createSubcontext("java:comp").createSubcontext("env").createSubcontext("jdbc");
		// On lookup, Tomcat's BeanFactory creates an org.h2.jdbcx.JdbcDataSource and sets its URL
		// and user from the address entries added below.
		ResourceRef ref = new ResourceRef("org.h2.jdbcx.JdbcDataSource", null, "", "Container", true,
				"org.apache.naming.factory.BeanFactory", null);
		ref.add(new StringRefAddr("URL", url));
		ref.add(new StringRefAddr("user", "sa"));
		ctx.bind("java:comp/env/" + name, ref);
	}

	/**
	 * Metodo principal del ejemplo.
	 * 
	 * @param args No se usan.
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		bindDataSource("jdbc/example", URL);
		Connection con = UtilDBJDBC.getConnectionFromDatasource("jdbc/example");
		Statement sta = UtilDBJDBC.createStatement(con, false);
		UtilDBJDBC.workData(sta, "CREATE TABLE tutorial (id INT PRIMARY KEY, title VARCHAR(50))");
		UtilDBJDBC.workData(sta, "INSERT INTO tutorial VALUES (1, 'Portlets'), (2, 'JDBC')");
		UtilDBJDBC.workData(sta, "UPDATE tutorial SET title = 'JNDI' WHERE id = 2");
		// The tests expect these connections not to auto-commit, so without this commit the second
		// connection below would not see the rows.
		con.commit();
		ResultSet rows = UtilDBJDBC.getData(sta, "SELECT id, title FROM tutorial ORDER BY id");
		while (rows.next()) {
			System.out.println(rows.getInt("id") + " " + rows.getString("title"));
		}

		// con is still open, so the named in-memory database still exists and this connection sees
		// its committed rows, 2 here.
		Connection other = UtilDBJDBC.getConnectionFromJDBC("sa", "", "org.h2.Driver", URL);
		ResultSet count = UtilDBJDBC.getData(UtilDBJDBC.createStatement(other, false), "SELECT COUNT(*) FROM tutorial");
		count.next();
		System.out.println("Rows seen from a second connection: " + count.getInt(1));
		other.close();
		con.close();

		UtilI18N i18n = new UtilI18N("messages");
		String tag = Locale.getDefault().toLanguageTag();
		for (String locale : new String[] { tag, "es", "es-ES" }) {
			// print instead of println, since the messages already end in a newline, as
			// UtilI18NTest expects "Hola\n".
			System.out.print(locale + ": " + i18n.getMessage("greeting", locale));
		}
	}
}
