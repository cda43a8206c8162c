// Stands in for room-rxjava2's EmptyResultSetException: the error of a Single query that found no
// row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
