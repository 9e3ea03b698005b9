/*
 * Empty base type that KeyNode extends within the parse tree.
 */
package com.ixravio.system.conf.tree;

public class ParseTreeNode {}
