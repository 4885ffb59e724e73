/*
 * Keeps one shared settings object, built in the static initializer and returned by getInstance,
 * that holds launch state and options read from an XML file. loadConfig parses the file, keeps the
 * DOM and an XPath evaluator in fields, and fills the update, forwarding and feature flags from
 * elements under /internal. Each of those elements is switched on by an enable attribute, which
 * evaluateFlag reads. Status, force-update and data-loaded come only from the setters, not from
 * the file.
 */
package com.dorvira.cabal.androidtv;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ServerConfig {
    /**
     * The constructor is public, so objects made with new do not share this instance's state.
     */
    private static ServerConfig instance;
    XPath xPath;
    Document document;
    private int status;
    private int errorCode;
    private boolean forceUpdate;
    private boolean dataLoaded;
    private boolean updateUrlEnabled;
    private String updateVersion;
    private String updatePatch;
    private boolean forwardingEnabled;
    private ArrayList forwardingMappings;
    private boolean updatePassEnabled;
    private boolean includeMainEnabled;
    private boolean externalDataEnabled;

    static {
        instance = new ServerConfig();
    }

    public ServerConfig() {
        status = 0;
        errorCode = -1;
        forceUpdate = false;
        dataLoaded = false;
        updateUrlEnabled = false;
        updateVersion = "";
        updatePatch = "";
        forwardingEnabled = false;
        forwardingMappings = new ArrayList();
        updatePassEnabled = false;
        includeMainEnabled = false;
        externalDataEnabled = false;
    }

    public static File getCabalDirectory() {
        // The path is rebuilt on every call from the external storage root, and the folder itself
        // is not created here.
        return new File(Environment.getExternalStorageDirectory(), "cabal");
    }

    public static ServerConfig getInstance() {
        return instance;
    }

    // Reads the "enable" attribute of the node at the given path; false if absent
    private boolean evaluateFlag(String path) {
        // If called before loadConfig has set both fields, every flag reads false instead of
        // throwing.
        if (document != null && xPath != null) {
            Node node;

            try {
                node = (Node) xPath.evaluate(path, document, XPathConstants.NODE);
            }
            catch (XPathExpressionException e) {
                return false;
            }

            if (node == null) {
                return false;
            }

            NamedNodeMap attributes = node.getAttributes();
            // parseBoolean ignores case and maps every other string to false, so enable="TRUE"
            // turns a feature on but enable="yes" leaves it off.
            return Boolean.parseBoolean(attributes.getNamedItem("enable").getTextContent());
        }

        return false;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public boolean isIncludeMainEnabled() {
        return includeMainEnabled;
    }

    public boolean isExternalDataEnabled() {
        return externalDataEnabled;
    }

    public boolean isUpdatePassEnabled() {
        return updatePassEnabled;
    }

    public int getStatus() {
        return status;
    }

    public boolean isUpdateUrlEnabled() {
        return updateUrlEnabled;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isForwardingEnabled() {
        return forwardingEnabled;
    }

    public boolean loadConfig(File configFile) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // The DOM is kept in a field because each evaluateFlag call that follows evaluates
            // against it.
            document = builder.parse(new FileInputStream(configFile));
            xPath = XPathFactory.newInstance().newXPath();
            updateUrlEnabled = evaluateFlag("/internal/update_url");

            if (updateUrlEnabled) {
                // String evaluation returns the text of the first matching element.
                updateVersion = xPath.evaluate("/internal/update_url/version", document);
                updatePatch = xPath.evaluate("/internal/update_url/patch", document);
            }

            forwardingEnabled = evaluateFlag("/internal/forwarding");

            if (forwardingEnabled) {
                // Each mapping element needs src_ip, src_port, dst_ip and dst_port attributes; a
                // port such as "80a" makes parseInt throw, and the catch below then returns false.
                NodeList items = (NodeList) xPath.evaluate("/internal/forwarding/mapping",
                        document, XPathConstants.NODESET);

                for (int i = 0; i < items.getLength(); ++i) {
                    Node item = items.item(i);
                    NamedNodeMap attributes = item.getAttributes();
                    String srcIp = attributes.getNamedItem("src_ip").getTextContent();
                    int srcPort = Integer.parseInt(attributes.getNamedItem("src_port").getTextContent());
                    String dstIp = attributes.getNamedItem("dst_ip").getTextContent();
                    int dstPort = Integer.parseInt(attributes.getNamedItem("dst_port").getTextContent());
                    // The list is only appended to, never cleared, so a second successful load
                    // keeps the first file's mappings and adds the new ones after them.
                    forwardingMappings.add(new ForwardingMapping(srcIp, srcPort, dstIp, dstPort));
                }
            }

            updatePassEnabled = evaluateFlag("/internal/update_pass");
            includeMainEnabled = evaluateFlag("/internal/include_main");
            externalDataEnabled = evaluateFlag("/internal/external_data");
            return true;
        }
        catch (Exception e) {
            // Any parse, XPath or number failure ends here with false; flags assigned before the
            // failure keep their new values, and later ones keep their old ones.
            return false;
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public ArrayList getForwardingMappings() {
        return forwardingMappings;
    }
}
