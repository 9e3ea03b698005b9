package com.ixravio.system.enterprise.csa;

import java.util.List;

/**
 * Common view of every node in a CSA document tree. The type codes 1 to 25 are distinct, and
 * getNodeType returns one of them, so callers dispatch with == or switch instead of instanceof.
 * CSADocument.toString and lookupNodesByNodeType both test these codes, so a new node kind needs
 * an unused code. In this package getChildNodes never returns null. getParentNode is null for the
 * document and for a node not yet added anywhere. getDocumentNode follows parents up to the
 * document.
 */
public interface CSANode {
  /**
   * <p>
   * The node type representing a CSA document.
   * </p>
   */
  public static final int DOCUMENT = 1;

  /**
   * <p>
   * The node type representing a CSA document comment.
   * </p>
   */
  public static final int COMMENT = 2;

  /**
   * <p>
   * The node type representing a CSA include file.
   * </p>
   */
  public static final int INCLUDE = 3;

  /**
   * <p>
   * The node type representing a CSA structure.
   * </p>
   */
  public static final int STRUCT = 4;

  /**
   * <p>
   * The node type representing a CSA structure member.
   * </p>
   */
  public static final int STRUCT_MEMBER = 5;

  /**
   * <p>
   * The node type representing a CSA type.
   * </p>
   */
  public static final int TYPE = 6;

  /**
   * <p>
   * The node type representing a CSA constant.
   * </p>
   */
  public static final int CONSTANT = 7;

  /**
   * <p>
   * The node type representing a CSA deftype.
   * </p>
   */
  public static final int DEFTYPE = 8;

  /**
   * <p>
   * The node type representing a CSA defmsg.
   * </p>
   */
  public static final int DEFMSG = 9;

  /**
   * <p>
   * The node type representing a CSA defsrv.
   * </p>
   */
  public static final int DEFSRV = 10;

  /**
   * <p>
   * The node type representing a CSA definter.
   * </p>
   */
  public static final int DEFINTER = 11;

  /**
   * <p>
   * The node type representing a CSA defindex.
   * </p>
   */
  public static final int DEFINDEX = 12;

  /**
   * <p>
   * The node type representing a CSA defcrm.
   * </p>
   */
  public static final int DEFCRM = 13;

  /**
   * <p>
   * The node type representing a CSA defstep.
   * </p>
   */
  public static final int DEFSTEP = 14;

  /**
   * <p>
   * The node type representing a CSA deflib.
   * </p>
   */
  public static final int DEFLIB = 15;

  /**
   * <p>
   * The node type representing a CSA gencrm.
   * </p>
   */
  public static final int GENCRM = 16;

  /**
   * <p>
   * The node type representing a CSA genstep.
   * </p>
   */
  public static final int GENSTEP = 17;

  /**
   * <p>
   * The node type representing a CSA gentype.
   * </p>
   */
  public static final int GENTYPE = 18;

  /**
   * <p>
   * The node type representing a CSA genrawtype.
   * </p>
   */
  public static final int GENRAWTYPE = 19;

  /**
   * <p>
   * The node type representing a CSA genlib.
   * </p>
   */
  public static final int GENLIB = 20;

  /**
   * <p>
   * The node type representing a CSA gensym.
   * </p>
   */
  public static final int GENSYM = 21;

  /**
   * <p>
   * The node type representing a CSA genjavaindex.
   * </p>
   */
  public static final int GENJAVAINDEX = 22;

  /**
   * <p>
   * The node type representing a CSA exportmsg.
   * </p>
   */
  public static final int EXPORTMSG = 23;

  /**
   * <p>
   * The node type representing a CSA genindex.
   * </p>
   */
  public static final int GENINDEX = 24;

  /**
   * <p>
   * The node type representing a CSA gensrv.
   * </p>
   */
  public static final int GENSRV = 25;

  /**
   * <p>
   * Obtain the ID of the node. The structure and content of the returned
   * <code>String</code> is dependent on the node type but in all cases is
   * guaranteed to be a valid, non-<code>null</code>, value.
   * </p>
   * 
   * @return the ID of the node, if applicable, or a generated ID of sorts.
   */
  public String getId();

  /**
   * <p>
   * Obtain the node's type. This is a more efficient form to determining the
   * type of item the node represents other than using <code>instanceof</code>
   * or similar type checks.
   * </p>
   * 
   * @return the node's type. This is one of the predefined integers. If the
   *         node's type is not one of the predefined integers then it must be a
   *         positive number generated in a different default range so that it
   *         will never overlap a predefined constant value.
   */
  public int getNodeType();

  /**
   * <p>
   * Obtain the owning document node.
   * </p>
   * 
   * @return the owning document node, the node itself if it is the document
   *         node, or <code>null</code> if the node belongs to no document.
   */
  public CSADocument getDocumentNode();

  /**
   * <p>
   * Obtain the parent node. The parent node is the containing structure node
   * for example. In all cases containing a parent, it must be non-
   * <code>null</code>.
   * </p>
   * 
   * @return the parent node or <code>null</code> if this node is the document
   *         node and, thus, has no parent.
   */
  public CSANode getParentNode();

  /**
   * <p>
   * Obtain the child nodes or a zero-element list if the node does not have any
   * child nodes.
   * </p>
   * 
   * @return the child nodes or a zero-element list if the node does not have
   *         any child nodes.
   */
  public List getChildNodes();

  /**
   * <p>
   * Obtain children and all their descendants nodes in the CSA document tree
   * that have the node type that is passed. If a node appears multiple times
   * in the results the node appears multiple times in the document. If no
   * nodes match the criteria a zero-element list will be returned.
   * </p>
   * 
   * @param nodeType
   *          the node type to search for.
   * @return the nodes that match the criteria.
   */
  public List lookupNodesByNodeType(int nodeType);
}
