/*
 * An empty class in the DAO package, with no fields or methods.
 */
package co.eldador.app.dao;

public class CommentDao {
}
