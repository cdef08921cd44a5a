/*
 * Checked exception that can be built with or without a message.
 */
package io.norvitix.datapackage.exceptions;

public class DataPackageException extends Exception {

  public DataPackageException() {
  }

  public DataPackageException( String msg ) {
    super( msg );
  }
}
