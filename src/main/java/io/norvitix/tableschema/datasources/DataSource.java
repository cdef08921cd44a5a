package io.norvitix.tableschema.datasources;

import java.util.Iterator;
import java.util.List;

public interface DataSource {
    /** The iterator. We provide two different methods to get data from data soures:
        via the iterator or directly as a list of arrays, one array per data source row.
     */
    Iterator<String[]> iterator() throws Exception;

    /**
     * Column names; every method here declares a bare Exception, so callers must catch broadly.
     */
    String[] getHeaders() throws Exception;

    /** Get the inferred or read data as a list. */
    List<String[]> data() throws Exception;

    /** Write data to storage. */
    void write(String fileName) throws Exception;
}
