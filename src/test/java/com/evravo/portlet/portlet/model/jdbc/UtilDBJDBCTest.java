/*
 * Checks UtilDBJDBC against a named in-memory H2 database that every connection opened on URL
 * shares while any of them stays open. The tests expect connections without auto-commit,
 * scrollable statements, and changes that other connections cannot see until commit. The
 * data-source test reuses UtilExample.bindDataSource to publish its data source.
 */
package com.evravo.portlet.portlet.model.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.NamingException;

import org.junit.jupiter.api.Test;

import com.evravo.portlet.UtilExample;

/**
 * Pruebas de {@link UtilDBJDBC} sobre una base de datos H2 en memoria.
 */
class UtilDBJDBCTest {

	private static final String URL = "jdbc:h2:mem:test";

	private static Connection connect() throws Exception {
		return UtilDBJDBC.getConnectionFromJDBC("sa", "", "org.h2.Driver", URL);
	}

	/**
	 * Opens a new statement on the given connection, so the count reflects only what that
	 * connection can see.
	 */
	private static int count(Connection con) throws SQLException {
		ResultSet rs = UtilDBJDBC.getData(UtilDBJDBC.createStatement(con, false), "SELECT COUNT(*) FROM tutorial");
		rs.next();
		return rs.getInt(1);
	}

	@Test
	void getConnectionFromJDBCOpensWithoutAutoCommit() throws Exception {
		try (Connection con = connect()) {
			assertFalse(con.getAutoCommit());
		}
		// An unknown driver class must fail with ClassNotFoundException, not with an SQLException.
		assertThrows(ClassNotFoundException.class, () -> UtilDBJDBC.getConnectionFromJDBC("sa", "", "no.such.Driver", URL));
	}

	@Test
	void getConnectionFromDatasourceLooksUpUnderCompEnv() throws Exception {
		UtilExample.bindDataSource("jdbc/test", URL);
		try (Connection con = UtilDBJDBC.getConnectionFromDatasource("jdbc/test")) {
			assertFalse(con.getAutoCommit());
		}
		// A name that was never bound must raise NamingException instead of returning a
		// connection.
		assertThrows(NamingException.class, () -> UtilDBJDBC.getConnectionFromDatasource("jdbc/missing"));
	}

	@Test
	void createStatementGivesTheScrollTypeAskedFor() throws Exception {
		try (Connection con = connect()) {
			assertEquals(ResultSet.TYPE_SCROLL_SENSITIVE, UtilDBJDBC.createStatement(con, true).getResultSetType());
			Statement sta = UtilDBJDBC.createStatement(con, false);
			assertEquals(ResultSet.TYPE_SCROLL_INSENSITIVE, sta.getResultSetType());
			assertEquals(ResultSet.CONCUR_UPDATABLE, sta.getResultSetConcurrency());
		}
	}

	@Test
	void workDataIsSeenFromAnotherConnectionOnlyAfterCommit() throws Exception {
		// Both connections stay open for the whole test, which keeps the in-memory database alive
		// and shared between them.
		try (Connection con = connect(); Connection other = connect()) {
			Statement sta = UtilDBJDBC.createStatement(con, false);
			UtilDBJDBC.workData(sta, "CREATE TABLE tutorial (id INT PRIMARY KEY, title VARCHAR(50))");
			UtilDBJDBC.workData(sta, "INSERT INTO tutorial VALUES (1, 'a'), (2, 'b'), (3, 'c')");
			UtilDBJDBC.workData(sta, "UPDATE tutorial SET title = 'z' WHERE id = 3");
			UtilDBJDBC.workData(sta, "DELETE FROM tutorial WHERE id = 1");
			// other sees 0 rows while con's changes are uncommitted; after commit it sees 3
			// inserted minus 1 deleted, which is 2.
			assertEquals(0, count(other));
			con.commit();
			assertEquals(2, count(other));

			// last() and first() work only because the statement is scrollable; ordered by id, the
			// rows are 2 'b' and 3 'z', the title updated above.
			ResultSet rs = UtilDBJDBC.getData(sta, "SELECT title FROM tutorial ORDER BY id");
			assertTrue(rs.last());
			assertEquals("z", rs.getString(1));
			assertTrue(rs.first());
			assertEquals("b", rs.getString(1));
		}
	}
}
