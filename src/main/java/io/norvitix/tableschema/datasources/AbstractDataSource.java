package io.norvitix.tableschema.datasources;

import java.util.Iterator;
import java.util.List;

/**
 * Adds nothing to DataSource; subclasses must implement all four methods.
 */
public abstract class AbstractDataSource implements DataSource{

    /** The iterator. We provide two different methods to get data from data soures:
        via the iterator or directly as a list of arrays, one array per data source row.
     */
    @Override
    public abstract Iterator<String []> iterator() throws Exception;


    /**
     * Column names of the source; may throw any checked Exception.
     */
    @Override
    public abstract String [] getHeaders() throws Exception;

    /** Get the inferred or read data as a list. */
    @Override
    public abstract List<String[]> data() throws  Exception;

    /** Write data to storage. */
    @Override
    public abstract void write(String fileName) throws Exception;
}
