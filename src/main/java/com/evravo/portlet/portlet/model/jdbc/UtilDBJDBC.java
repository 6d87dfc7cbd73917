package com.evravo.portlet.portlet.model.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Clase de utilidad en el acceso a bases de datos.
 */
public class UtilDBJDBC {

	/**
	 * Metodo para obtener la conexion a la base de datos.
	 * 
	 * @param nameDatasource {@link String} Nombre del datasource.
	 * @return {@link Connection} Conexion a la base de datos.
	 * @throws ConfigurationException 
	 * @throws ClassNotFoundException
	 * @throws NamingException
	 * @throws SQLException
	 */
	public static Connection getConnectionFromDatasource(String nameDatasource) throws ConfigurationException, ClassNotFoundException, NamingException,
			SQLException {

		Connection con = null;

		Context initCtx = new InitialContext();
		// Names are resolved under java:comp/env, so nameDatasource is given without that prefix.
		Context envCtx = (Context) initCtx.lookup("java:comp/env");

		DataSource dataSource = (DataSource) envCtx
				.lookup(nameDatasource);
		con = dataSource.getConnection();
		// Auto-commit is off, so callers must commit or roll back and then close the connection.
		con.setAutoCommit(false);
		
		return con;
	}
	
	/**
	 * Metodo para obtener la conexion a la base de datos.
	 * 
	 * @param user {@link String} Usuario.
	 * @param password {@link String} Password.
	 * @param driver {@link String} Driver a utilizar.
	 * @param url {@link String} Url de acceso a la base de datos.
	 * @return {@link Connection} Conexion a la base de datos.
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 */
	public static Connection getConnectionFromJDBC(String user, String password, String driver, String url) throws ClassNotFoundException,
			SQLException {

		Connection con = null;
		// Loads the driver class so DriverManager can find it. This throws ClassNotFoundException
		// if the class is absent.
		Class.forName(driver);
		con = DriverManager.getConnection(url, user, password);
		// Same rule as the datasource connection: nothing is saved until the caller commits.
		con.setAutoCommit(false);
		
		return con;
	}

	/**
	 * Metodo para crear una sentencia a partir de una conexion a la base de datos.
	 * 
	 * @param con {@link Connection} Conexion a partir de la cual se desea crear una sentencia.
	 * @param sensitive boolean Si el resultado debe reflejar los cambios de otros.
	 * @return {@link Statement} Nueva sentencia.
	 * @throws SQLException
	 */
	public static Statement createStatement(Connection con, boolean sensitive) throws SQLException {
		
		Statement sta = null;

		// Both types are scrollable and updatable. A driver that lacks the requested type may
		// downgrade it.
		if (sensitive) {
			sta = con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE); // Sentencia sensible.
		} else {
			sta = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE); // Sentencia no
																									   // sensible.
		}

		return sta;
	}

	/**
	 * Metodo para realizar consultas sql a partir de un Statement.
	 * 
	 * @param sta {@link Statement} Sentencia.
	 * @param sql {@link String} Sentencia sql.
	 * @return {@link ResultSet}
	 * @throws SQLException
	 */
	public static ResultSet getData(Statement sta, String sql) throws SQLException {

		ResultSet resul = null;
		// The SQL text is run as given. The ResultSet stays open until the caller closes it or the
		// statement.
		resul = sta.executeQuery(sql);

		return resul;
	}

	/**
	 * Metodo para realizar un insert, update o delete a partir de una sentencia.
	 *  
	 * @param sta {@link Statement} Sentencia.
	 * @param sql {@link String} Sentencia sql.
	 * @throws SQLException
	 */
	public static void workData(Statement sta, String sql) throws SQLException {
		// The boolean result and update count are discarded, so callers cannot tell how many rows
		// changed.
		sta.execute(sql);
	}
}
