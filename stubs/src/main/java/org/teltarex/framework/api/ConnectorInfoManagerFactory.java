/* Stand-in for the connector framework: a small working replacement, written from this project's calls. */
package org.teltarex.framework.api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.teltarex.framework.common.exceptions.ConnectorException;
import org.teltarex.framework.common.objects.ConnectorMessages;
import org.teltarex.framework.spi.ConnectorClass;

/** Opens connector bundle JARs and finds the connector classes in them. */
public final class ConnectorInfoManagerFactory {
    private static final ConnectorInfoManagerFactory INSTANCE = new ConnectorInfoManagerFactory();

    private ConnectorInfoManagerFactory() {
    }

    public static ConnectorInfoManagerFactory getInstance() {
        return INSTANCE;
    }

    /** A manager of the connectors in the given bundle JARs, found by their ConnectorClass mark. */
    public ConnectorInfoManager getLocalManager(URL... bundleUrls) {
        List<ConnectorInfo> infos = new ArrayList<ConnectorInfo>();
        for (URL url : bundleUrls) {
            URLClassLoader loader = new URLClassLoader(new URL[] {url}, getClass().getClassLoader());
            try (JarFile jar = new JarFile(new File(url.toURI()))) {
                Attributes manifest = jar.getManifest() == null ? new Attributes() : jar.getManifest().getMainAttributes();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
                    String name = entries.nextElement().getName();
                    if (!name.endsWith(".class")) {
                        continue;
                    }
                    Class<?> clazz = loader.loadClass(name.substring(0, name.length() - 6).replace('/', '.'));
                    ConnectorClass mark = clazz.getAnnotation(ConnectorClass.class);
                    if (mark != null) {
                        infos.add(new ConnectorInfo(clazz, mark, manifest.getValue("ConnectorBundle-Name"),
                                manifest.getValue("ConnectorBundle-Version"), loadMessages(loader, clazz)));
                    }
                }
            } catch (IOException | URISyntaxException | ClassNotFoundException e) {
                throw new ConnectorException("Cannot read connector bundle " + url + ": " + e);
            }
        }
        return new ConnectorInfoManager(infos);
    }

    /** The Messages.properties beside the connector class in the bundle itself. */
    private static ConnectorMessages loadMessages(URLClassLoader loader, Class<?> connectorClass) throws IOException {
        Properties catalog = new Properties();
        URL messages = loader.findResource(connectorClass.getPackage().getName().replace('.', '/') + "/Messages.properties");
        if (messages != null) {
            try (InputStream in = messages.openStream()) {
                catalog.load(in);
            }
        }
        return new ConnectorMessages(catalog);
    }
}
