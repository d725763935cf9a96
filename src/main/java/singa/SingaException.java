/*
 * Checked exception that carries only a message string and has no constructor that takes a cause.
 */
package singa;

public class SingaException extends Exception {
    public SingaException(String errorMessage){
        super(errorMessage);
    }
}
