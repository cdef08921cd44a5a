package io.norvitix.datapackage;

import io.norvitix.datapackage.exceptions.DataPackageException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A data package: its own descriptor plus its resources, saved together as JSON.
 */
public class Package {
    private final JSONObject jsonObject = new JSONObject();
    private final List<Resource> resources = new ArrayList<>();

    public Package() {
    }

    /**
     * The package's own descriptor; what is put into it is saved.
     */
    public JSONObject getJson() {
        return jsonObject;
    }

    public Resource getResource(String name) {
        for (Resource resource : resources) {
            if (resource.getName().equals(name)) {
                return resource;
            }
        }
        return null;
    }

    public void removeResource(String name) {
        resources.remove(getResource(name));
    }

    /**
     * Throws for a name that is already in the package.
     */
    public void addResource(Resource resource) throws DataPackageException {
        if (getResource(resource.getName()) != null) {
            throw new DataPackageException("A resource named '" + resource.getName() + "' already exists.");
        }
        resources.add(resource);
    }

    /**
     * Writes the descriptor, with its resources as a resources array, to the file at path.
     */
    public void save(String path) throws IOException, DataPackageException {
        JSONArray resourcesJson = new JSONArray();
        for (Resource resource : resources) {
            resourcesJson.put(resource.getJson());
        }
        jsonObject.put("resources", resourcesJson);
        try (Writer writer = new FileWriter(path)) {
            writer.write(jsonObject.toString(4));
        }
    }
}
