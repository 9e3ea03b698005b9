package com.ixravio.edc.framework.client.service.srv;

import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.system.enterprise.csa.CSADocumentTree;
import com.ixravio.system.enterprise.csa.CSANode;
import com.ixravio.system.enterprise.csa.Struct;
import com.ixravio.system.enterprise.csa.util.DataDeclarationBuilder;
import com.ixravio.system.enterprise.data.Instance;
import com.ixravio.system.enterprise.data.decl.StructDeclaration;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Provides SRV instances for structs declared in CSA resources, optionally wrapped in a Reply struct carrying a status block.
 * Struct declarations are cached after they are first built.
 */
@Deprecated
public class SrvInstanceLoader {

    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(SrvInstanceLoader.class);

    // Declaration cache keyed by resource path, struct name and status block flag.
    private static final Map<String, StructDeclaration> m_declarations = new HashMap<String, StructDeclaration>();

    /**
     * Returns the first top-level node with id "Reply", or null if there is none. Iteration
     * failures are reported and wrapped.
     */
    private static CSANode loadStatusBlockNode(CSADocumentTree _replyTree) throws BusServiceException {
        CSANode _replyNode = null;
        try {
            Iterator<?> iter = _replyTree.getDocument().getChildNodes().iterator();
            while (iter.hasNext()) {
                CSANode node = (CSANode) iter.next();
                if (node.getId().compareTo("Reply") == 0) {
                    _replyNode = node;
                    break;
                }
            }
        }
        catch (Throwable e) {
            ERROR.report(SrvInstanceLoader.class.getName() + ".error.failLoadStatusBlock", e, new Object[] { e.getMessage() });
            throw new BusServiceException(resource(".error.failLoadStatusBlock", e.getMessage()), e);
        }

        return _replyNode;
    }

    /**
     * Loaded fresh on every wrapper build because addStructs and addMember change the tree. A
     * shared copy would collect structs from every resource.
     */
    private static CSADocumentTree loadStatusBlockTree() throws BusServiceException {
        // Load the status block csa
        return CSAResourceLoader.loadCSATree("com/ixravio/edc/framework/client/service/srv/StatusBlock.csa", null);
    }

    /**
     * Copies every top-level node of the requested CSA into the reply tree, so the Reply member
     * can refer to the requested struct's type. A null child list copies nothing.
     */
    private static void addStructs(CSADocumentTree _replyTree, CSADocumentTree _requestedTree) {
        if (_requestedTree.getDocument().getChildNodes() != null) {
            Iterator<?> iter = _requestedTree.getDocument().getChildNodes().iterator();
            while (iter.hasNext()) {
                CSANode child = (CSANode) iter.next();
                _replyTree.getDocument().addChildNode(child);
            }
        }
    }

    /**
     * Static and synchronized, so cache lookups and inserts happen under the class lock. The
     * public overloads are synchronized on the same lock and re-enter it.
     */
    private synchronized static Instance getSrvInstance(String _structName, String _resourcePath, ClassLoader _loader, boolean _addStatusBlock)
                throws BusServiceException {

        // The key joins path, name and flag, e.g. "x/Foo.csa" and "Foo" with true give
        // "x/Foo.csa_Footrue". The class loader is not part of the key, so the first loader to
        // build a declaration serves every later caller.
        String key = _resourcePath + "_" + _structName + _addStatusBlock;
        StructDeclaration decl = m_declarations.get(key);
        if (decl != null) {
            // Only declarations are cached; each call gets its instance from createInstance.
            return decl.createInstance();
        }

        // First time seeing this resource so load it up from available class path as a tree
        CSADocumentTree csaTree = CSAResourceLoader.loadCSATree(_resourcePath, _loader);
        if (csaTree == null) {
            ERROR.report(SrvInstanceLoader.class.getName() + ".error.failedToLoadCSANULL");
            throw new BusServiceException(resource(".error.failedToLoadCSANULL"));
        }

        String newStructId = _structName;
        if (_addStatusBlock) {
            Struct requestedNode = null;
            Iterator<?> iter = csaTree.getDocument().getChildNodes().iterator();
            while (iter.hasNext()) {
                CSANode node = (CSANode) iter.next();
                // Match is by exact id, and the first match wins.
                if (node.getId().compareTo(_structName) == 0) {
                    requestedNode = (Struct) node;
                    break;
                }
            }

            if (requestedNode == null) {
                ERROR.report(SrvInstanceLoader.class.getName() + ".error.failedCreateDecl");
                throw new BusServiceException(resource(".error.failedCreateDecl"));
            }

            // A struct that already declares status_block is used as is, with no Reply wrapper.
            boolean statusBlockFound = false;
            iter = requestedNode.getChildNodes().iterator();
            while (iter.hasNext()) {
                CSANode node = (CSANode) iter.next();
                if (node.getId().compareTo("status_block") == 0) {
                    statusBlockFound = true;
                    break;
                }
            }

            // Add status block to csaTree
            if (!statusBlockFound) {
                // The requested struct has no status block member, so wrap it in a Reply struct that has one.
                CSADocumentTree replyTree = loadStatusBlockTree();
                addStructs(replyTree, csaTree);
                // The cast assumes StatusBlock.csa declares a Reply struct. If it does not, this
                // is null and addMember fails.
                Struct replyNode = (Struct) loadStatusBlockNode(replyTree);

                // Add the requested struct as a member named _structName (how the caller references it in the created instance)
                replyNode.addMember(_structName, requestedNode.getDataType());

                csaTree = replyTree;
                // The declaration is now built from Reply in the merged tree, not from the
                // requested struct.
                newStructId = "Reply";
            }
        }

        try {
            decl = DataDeclarationBuilder.newStructDeclaration(csaTree, newStructId);
        }
        catch (Throwable e) {
            ERROR.report(SrvInstanceLoader.class.getName() + ".error.failedCreateDeclWEX", e, new Object[] { e.getMessage() });
            throw new BusServiceException(resource(".error.failedCreateDeclWEX", e.getMessage()), e);
        }

        if (decl == null) {
            ERROR.report(SrvInstanceLoader.class.getName() + ".error.failedCreateDecl");
            throw new BusServiceException(resource(".error.failedCreateDecl"));
        }

        // Only successful builds are cached, so a failed build is retried on the next call.
        m_declarations.put(key, decl);
        return decl.createInstance();
    }

    /**
     * Retrieve an instance of the named struct declared in the given CSA resource.
     * NOTE: This method will not add a status block.
     * 
     * @param _structName The name of the structure
     * @param _resourcePath The class-path resource path of the .csa file
     * @return An instance of the requested struct
     */
    public synchronized static Instance getSrvInstance(String _structName, String _resourcePath) throws BusServiceException {
        return getSrvInstance(_structName, _resourcePath, null);
    }

    /**
     * Retrieve an instance of the named struct declared in the given CSA resource.
     * NOTE: This method will not add a status block.
     * 
     * @param _structName The name of the structure
     * @param _resourcePath The class-path resource path of the .csa file
     * @param _loader The loader to use to find the resource requested. If null a default class loader will be used.
     * @return An instance of the requested struct
     */
    public synchronized static Instance getSrvInstance(String _structName, String _resourcePath, ClassLoader _loader) throws BusServiceException {
        return getSrvInstance(_structName, _resourcePath, _loader, false);
    }

    /**
     * Retrieve an instance of the named struct declared in the given CSA resource.
     * NOTE: If the struct has no status block member, it is wrapped in a Reply struct that contains a status block
     * and the requested struct as a member named after it.
     * 
     * @param _structName The name of the structure
     * @param _resourcePath The class-path resource path of the .csa file
     * @return An instance carrying a status block
     */
    public synchronized static Instance getSrvInstanceWithStatusBlock(String _structName, String _resourcePath) throws BusServiceException {
        return getSrvInstanceWithStatusBlock(_structName, _resourcePath, null);
    }

    /**
     * Retrieve an instance of the named struct declared in the given CSA resource.
     * NOTE: If the struct has no status block member, it is wrapped in a Reply struct that contains a status block
     * and the requested struct as a member named after it.
     * 
     * @param _structName The name of the structure
     * @param _resourcePath The class-path resource path of the .csa file
     * @param _loader The loader to use to find the resource requested. If null a default class loader will be used.
     * @return An instance carrying a status block
     */
    public synchronized static Instance getSrvInstanceWithStatusBlock(String _structName, String _resourcePath, ClassLoader _loader)
                throws BusServiceException {
        return getSrvInstance(_structName, _resourcePath, _loader, true);
    }

    /**
     * Clears the declaration cache
     * 
     */
    public synchronized static void clearDeclarationCache() {
        // Forces every declaration to be rebuilt from its CSA resource on next use, including any
        // built through a different class loader.
        m_declarations.clear();
    }

    private static String resource(String key) {
        return ResourceAssistant.getString(SrvInstanceLoader.class.getName() + key);
    }

    /**
     * Arguments fill {0}, {1} in order under MessageFormat rules.
     */
    private static String resource(String key, Object... args) {
        return MessageFormat.format(resource(key), args);
    }
}
