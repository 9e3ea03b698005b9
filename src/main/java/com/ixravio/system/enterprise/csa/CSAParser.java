/*
 * Turns CSA source text into a CSADocument node tree by reading tokens from a Lexer and
 * dispatching each top-level keyword to a stateless Handler looked up in a static map. Every
 * handler is entered with the lexer's current token on its keyword. It pulls the rest of its
 * statement token by token through the shared static helpers, which check token types and images
 * and turn comments into Comment nodes or skip them. The handler then appends one node to the
 * document, or a member to a Struct. parseDeep repeats parse for each include statement through an
 * IncludeHandler and builds a CSADocumentTree from the results.
 */
package com.ixravio.system.enterprise.csa;

import com.ixravio.system.enterprise.csa.syntax.Lexer;
import com.ixravio.system.enterprise.csa.syntax.SyntaxException;
import com.ixravio.system.enterprise.csa.syntax.Token;
import com.ixravio.system.util.ArrayMap;
import com.ixravio.system.util.collections.CollectionAssistant;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The <code>CSAParser</code> class is responsible for literay parsing CSA 
 * source files into corresponding <code>CSADocument</code> objects, e.g., DOM. Similar 
 * to XML DOM parsers, when parsing include files and struct definitions, the included 
 * CSA files are not automatically included in the DOM. If you want to form a deep parse
 * of the CSA document(s), see {@link CSAParser#parseDeep(InputStream, IncludeHandler)}.
 *
 * Token types used by the parser: 1 identifier, 2 string, 3 equal sign, 4 comma,
 * 5 semicolon, 6 open brace, 7 close brace, 8 left angle bracket, 9 right angle
 * bracket, 10 comment, 11 end of input.
 */
public class CSAParser {
	
	/** Singleton Instance **/
	private static final CSAParser INSTANCE = new CSAParser();
	
	/** 
	 * Handler Interface
	 * 
	 * This interface is responsible for handling the parsing procedure for
	 * a particular token, identifier or sequence, e.g., "struct, "include",
	 * etc..
	 * 
	 */
	static interface Handler {
		
		/**
		 * Handle another sequence in parsing a CSA source.
		 * 
		 * @param node The node
		 * @param lexer The lexer
		 * 
		 * @throws SyntaxException In Lexer
		 * @throws CSAParseException In Parsing
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException ;
	}
	
	/** Top Level Identifier Handlers **/
	static final Map TOP_LEVEL_IDENTIFIER_HANDLERS = new ArrayMap();
	static {
		// Top Level Identifier Handlers
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("struct", new StructHandler());
		// Keys are exact keyword images compared by handleTopLevelIdentifier against the
		// identifier that starts a statement, so matching is case-sensitive and any identifier
		// missing here ends the parse with an error naming its line and column.
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("const", new ConstHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("include", new IncludeStatementHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("type", new TypeHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("defcrm", new DefineCRMHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("defindex", new DefineIndexHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("definter", new DefineInterfaceHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("deflib", new DefineLibraryHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("defmsg", new DefineMessageHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("defsrv", new DefineServerHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("defstep", new DefineStepHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("deftype", new DefineTypeHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("exportmsg", new ExportMessageHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("gencrm", new GenerateCRMHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("genjavaindex", new GenerateJavaIndexHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("genlib", new GenerateLibraryHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("genrawtype", new GenerateRawTypeHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("genstep", new GenerateStepHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("gensrv", new GenerateSRVHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("gensym", new GenerateSymbolsHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("gentype", new GenerateTypeHandler());
		TOP_LEVEL_IDENTIFIER_HANDLERS.put("genindex", new GenerateIndexHandler());
	}
	
	/** Simple Data Type Identifier Handlers **/
	static final Map SIMPLE_TYPE_IDENTIFIER_HANDLERS = new ArrayMap();
	static {
		// Simple Types Handlers
		SIMPLE_TYPE_IDENTIFIER_HANDLERS.put(DataType.ASIS.getName(), 	new SimpleTypeHandler(DataType.ASIS.getName(), DataType.ASIS));
		SIMPLE_TYPE_IDENTIFIER_HANDLERS.put(DataType.CHAR.getName(), 	new SimpleTypeHandler(DataType.CHAR.getName(), DataType.CHAR));
		SIMPLE_TYPE_IDENTIFIER_HANDLERS.put(DataType.DATE.getName(),  	new SimpleTypeHandler(DataType.DATE.getName(), DataType.DATE));
		SIMPLE_TYPE_IDENTIFIER_HANDLERS.put(DataType.DOUBLE.getName(), 	new SimpleTypeHandler(DataType.DOUBLE.getName(), DataType.DOUBLE));
		SIMPLE_TYPE_IDENTIFIER_HANDLERS.put(DataType.FLOAT.getName(),  	new SimpleTypeHandler(DataType.FLOAT.getName(), DataType.FLOAT));
		SIMPLE_TYPE_IDENTIFIER_HANDLERS.put(DataType.LONG.getName(),  	new SimpleTypeHandler(DataType.LONG.getName(), DataType.LONG));
		SIMPLE_TYPE_IDENTIFIER_HANDLERS.put(DataType.POINTER.getName(), new SimpleTypeHandler(DataType.POINTER.getName(), DataType.POINTER));
		SIMPLE_TYPE_IDENTIFIER_HANDLERS.put(DataType.SHORT.getName(),  	new SimpleTypeHandler(DataType.SHORT.getName(), DataType.SHORT));
		SIMPLE_TYPE_IDENTIFIER_HANDLERS.put(DataType.UCHAR.getName(), 	new SimpleTypeHandler(DataType.UCHAR.getName(), DataType.UCHAR));
		SIMPLE_TYPE_IDENTIFIER_HANDLERS.put(DataType.ULONG.getName(), 	new SimpleTypeHandler(DataType.ULONG.getName(), DataType.ULONG));
		SIMPLE_TYPE_IDENTIFIER_HANDLERS.put(DataType.USHORT.getName(), 	new SimpleTypeHandler(DataType.USHORT.getName(), DataType.USHORT));
		// string and list get their own handlers because each may carry a qualifier between angle
		// brackets; the DataType-keyed entries accept only a following identifier. The same map
		// serves struct members (StructHandler) and top-level type statements (TypeHandler).
		SIMPLE_TYPE_IDENTIFIER_HANDLERS.put("string", 					new StringHandler()); 
		SIMPLE_TYPE_IDENTIFIER_HANDLERS.put("list", 					new ListHandler());
	}
	
	/**
	 * Resolves the file name of an include statement to its contents.
	 */
	public interface IncludeHandler {
		
		/**
		 * Receives the include name with its surrounding double quotes already removed by
		 * IncludeStatementHandler; parseDeep parses the returned stream as a full CSA source.
		 */
		public InputStream resolveInclude(String include) throws CSAParseException;
	}
	
	/**
	 * Get an instance of the <code>CSAParser</code>.
	 * 
	 * @param encoding The encoding type.
	 * 
	 * @return Instance of <code>CSAParser</code>.
	 */
	public static CSAParser getInstance(CSAEncoding encoding) {
		// Only the CSA encoding is accepted; any other value, null included, fails the equals test
		// and raises IllegalArgumentException.
		if(CSAEncoding.CSA.equals(encoding)) {
			// Every caller shares this one instance, which works because the parser has no
			// instance fields: each parse call creates its own Lexer and CSADocument.
			return INSTANCE;
		} else {
			throw new IllegalArgumentException(
				new StringBuffer()
					.append("The encoding passed is not supported: ")
					.append(encoding)
					.append(".")
					.toString()
			);
		}
	}
	
	/**
	 * Constructs a new instance of <code>CSAParser</code>. As to create an instance of
	 * <code>CSAParser</code> the instance must be obtained by using the static factory
	 * method <code>CSAParser.getInstance()</code>.
	 * 
	 * @see #getInstance(CSAEncoding)
	 */
	CSAParser() { }
	
	/**
	 * Parse contents from the provided <code>InputStream</code>. The 
	 * resulting <code>CSADocumentTree</code> contains the contents
	 * of the provided <code>InputStream</code> contents and also 
	 * contains the contents of all included file(s). The parent node
	 * contains the static parsed <code>CSADocument</code> where all
	 * inclusive nodes of the <code>CSADocumentTree</code> contain
	 * the statically parsed <code>CSADocument</code> of their
	 * included file.
	 * 
	 * @return <code>CSADocumentTree</code> of the parsed documents.
	 * 
	 * @throws CSAParseException 
	 * @throws NullPointerException
	 * 
	 */	
	public CSADocumentTree parseDeep(InputStream is, IncludeHandler ih) throws CSAParseException {
		/** Statically parse the first layer of the tree **/
		CSADocument root = parse(is);
		// The statically parsed document becomes the root; included files are attached as child
		// trees below it.
		CSADocumentTree tree = new CSADocumentTree(root);
		
		/** Recursively parse child nodes (node type INCLUDE) **/
		List includes = tree.lookupNodesByNodeType(CSANode.INCLUDE);
		// Returning here before the null check means a null include handler is accepted when the
		// source has no include statements.
		if(includes.isEmpty()) return tree;
		
		if(ih == null) {
			throw new NullPointerException("The include handler parameter is null.");
		}
		
		// Each include is resolved and parsed recursively with the same handler, and children are
		// added in list order. Example: root includes "a" and "b", and "a" includes "c"; root gets
		// children a and b, and a's subtree gets child c.
		for(int i = 0, size = includes.size(); i < size; i++) {
			Include inc = (Include)includes.get(i);
			tree.addChild(parseDeep(ih.resolveInclude(inc.getFilename()), ih));
		}
		
		return tree;
	}
	
	/**
	 * Parse source files from the provided <code>InputStream</code> into 
	 * a corresponding <code>CSADocument</code> that represents the DOM 
	 * of the CSA source file. Note that the resulting <code>CSADocuemt</code>
	 * may contain some number of <code>include</code> elements that will 
	 * need to be resolved. These can be resolved in the resulting CSA DOM
	 * file for the <code>Include</code> nodes.
	 * 
	 * @return CSADocuemnt
	 * 
	 * @throws CSAParseException
	 * @throws NullPointerException
	 * 
	 * @see Include#getFilename()
	 */
	public CSADocument parse(InputStream is) throws CSAParseException {
		// Checked up front so a null stream fails with a named message rather than inside the
		// Lexer.
		if(is == null) {
			throw new NullPointerException("The 'is' parameter is null.");
		}
		
		try {
			return parseInternal(is);
		} catch(SyntaxException se) {
			// Lexer syntax errors are wrapped so callers of parse only handle CSAParseException.
			throw new CSAParseException(se);
		}
	}
	
	private void handleTopLevelIdentifier(CSADocument document, Lexer lexer) throws SyntaxException, CSAParseException {
		// The main loop has just made this identifier the current token; the chosen handler
		// receives the lexer still positioned on it and asserts the keyword image again itself.
		final Token identifier = lexer.getToken();	
        final Handler handler = (Handler)TOP_LEVEL_IDENTIFIER_HANDLERS.get(identifier.getImage());
        
        // Example: a statement beginning with "foo" finds no handler and fails with a message
        // giving foo's begin line and column.
        if(handler == null) {
			throw new CSAParseException(
				new StringBuffer()
					.append("An unexpected top level identifier was encountered, '")
					.append(identifier.getImage())
					.append("', at line ")
					.append(identifier.getBeginLine())
					.append(", column ")
					.append(identifier.getBeginColumn())
					.append(".")
					.toString()
			);
        } else {
        	handler.handle(document, lexer);
        }
	}
	
	/**
	 * Parse the contents from the provided <code>InputStream</code> and
	 * return a resulting <code>CSADocument</code> marshalled from 
	 * class that is a DOM-like representation of the file. 
	 * 
	 * @param is <code>InputStream</code>
	 * @return <code>CSADocument</code> matched from the file represented by <code>InputStream</code> 
	 * @throws CSAParseException
	 * @throws SyntaxException
	 */
	private CSADocument parseInternal(InputStream is) throws SyntaxException, CSAParseException  {
		// A fresh lexer and document per call keep parses independent of each other.
		Lexer lexer = new Lexer(is);
		CSADocument document = new CSADocument();
		
		// nextToken() advances the lexer and returns the new current token. The loop ends only at
		// EOF, so EOF never reaches the switch. Each handler starts with the lexer on its
		// keyword and consumes through the closing semicolon, so the next pass always begins a
		// fresh statement.
		for(Token token = null; (token = lexer.nextToken()).getType() != Token.EOF;) {
			// Only two token kinds may start a top-level statement: an identifier, which must be a
			// known keyword, and a comment.
			switch(token.getType()) {
			case Token.IDENTIFIER: {
				handleTopLevelIdentifier(document, lexer);
				break;
			}
			case Token.COMMENT: {
				// The comment token's image loses its first two and last two characters before
				// being stored as a Comment node on the document.
				final String value = lexer.getToken().getImage();
				document.addChildNode(new Comment(value.substring(2, value.length() - 2)));
				break;
			}
			// Any other token at statement start is rejected. For example, a semicolon written
			// after a struct's closing brace lands here, because StructHandler returns with the
			// brace as the current token.
			case Token.STRING:
			case Token.EQUAL:
			case Token.COMMA:
			case Token.STATEMENT_END:
			case Token.BLOCK_BEGIN:
			case Token.BLOCK_END:
			case Token.QUAL_BEGIN:
			case Token.QUAL_END: {
				throw new CSAParseException(
					new StringBuffer()
						.append("An unexpected token was encountered, '")
						.append(token.getImage())
						.append("', at line ")
						.append(token.getBeginLine())
						.append(", column ")
						.append(token.getBeginColumn())
						.append(".")
						.toString()
				);
			}
			// Every type from IDENTIFIER to COMMENT is handled above and EOF ends the loop, so reaching
			// this line means the lexer produced a type this parser does not know.
			default: throw new AssertionError();
			}
		}
		
		return document;
	}
	
    /**
	 * Returns a string representation of this <code>CSAParser</code> object.
	 * 
	 * @return a string representation of this <code>CSAParser</code> object.
	 */
	public String toString() {
		return  "CSAParser";
	}
    
    /**
     * Advances to the next token, adding any comments passed on the way to the node.
     */
    static Token nextToken(Lexer lexer, AbstractCSANode node) throws SyntaxException {
    	// Unlike the lexer's own nextToken, this moves past every comment, attaching each to the
    	// given node in the order read, and stops on the first non-comment token, which becomes
    	// the current token and is returned.
    	for(Token token; (token = lexer.nextToken()).getType() == Token.COMMENT;) {
			final String value = lexer.getToken().getImage();
			node._addChildNode(new Comment(value.substring(2, value.length() - 2)));
		}
    	
    	return lexer.getToken();
    }
    
    /**
     * Adds any comments at the current position to the node, then asserts the type of the following token.
     */
    static void assertType(short expected, Lexer lexer, AbstractCSANode node) throws SyntaxException, CSAParseException {
    	// Starts from the current token without advancing first, so a caller already sitting on a
    	// comment keeps it; each comment is attached to the node and the lexer advances until a
    	// non-comment token is current.
    	for(Token token; (token = lexer.getToken()).getType() == Token.COMMENT;) {
			final String value = lexer.getToken().getImage();
			node._addChildNode(new Comment(value.substring(2, value.length() - 2)));
			lexer.nextToken();
		}
    	
    	// Only the first non-comment token is checked; the lexer is left on it so the caller can
    	// read its image.
    	CSAParser.assertType(expected, lexer.getToken());
    }
    
    /**
     * Advances once and then applies the comment-collecting check, for use when the current token
     * has already been consumed.
     */
    static void assertNextType(short expected, Lexer lexer, AbstractCSANode node) throws SyntaxException, CSAParseException {
    	lexer.nextToken();
    	CSAParser.assertType(expected, lexer, node);
    }
    
    /**
     * The error message names the expected type through Token.toString and the actual token
     * through its description and position.
     */
    static void assertType(short expected, Token actual) throws CSAParseException {
		if(expected != actual.getType()) {
			throw new CSAParseException(
				new StringBuffer()
					.append("Expected a ")
					.append(Token.toString(expected))
					.append(" token, but encountered ")
					.append(actual.getDescription())
					.append(" at line ")
					.append(actual.getBeginLine())
					.append(" and column ")
					.append(actual.getBeginColumn())
					.append(".")
					.toString()
			);
		}
    }
    
    /**
     * Compares the exact image, so case and quotes matter; used to confirm that each handler was
     * entered on its own keyword.
     */
    static void assertImage(String image, Token actual) throws CSAParseException {
		if(!image.equals(actual.getImage())) {
			throw new CSAParseException(
				new StringBuffer()
					.append("Excpected '")
					.append(image)
					.append("', but encountered, '")
					.append(actual.getImage())
					.append("' at line ")
					.append(actual.getBeginLine())
					.append(" and column ")
					.append(actual.getBeginColumn())
					.append(".")
					.toString()
			);
		}
    }
    
    /**
     * The limit is inclusive: a 31-character member name passes and a 32-character one is
     * rejected. Only struct members are checked, not top-level type names.
     */
    static void assertStructMemberLength(Token actual) throws CSAParseException {
    	if(actual.getImage().length() > 31) {
    		throw new CSAParseException(
				new StringBuffer()
					.append("Expected a struct member name that is less than 31 characters, but encounters, '")
					.append(actual.getImage())
					.append("' at line ")
					.append(actual.getBeginLine())
					.append(" and column ")
					.append(actual.getBeginColumn())
					.append(".")
					.toString()
			);
    	}
    }
    
    /**
     * Type is checked before image, so a string token whose text matches still fails as the wrong
     * type.
     */
    static void assertTypeAndImage(short type, String image, Token actual) throws CSAParseException {
    	assertType(type, actual);
    	assertImage(image, actual);
    }
    
    /**
     * Strips the surrounding double quotes from a string literal, if present.
     */
    static String massageStringLiteral(Token token) {
    	String literal = token.getImage();
    	
    	// Example: the image "\"out.h\"" (seven characters) becomes out.h; an image with a quote
    	// at only one end is returned unchanged.
    	if(literal.charAt(0) == '"' && literal.charAt(literal.length() - 1) == '"') {
    		return literal.substring(1, literal.length() - 1);
    	} else {
    		return literal;
    	}
    }
    
    /**
     * Skips comments, reads <code>name = value</code> and returns the value token.
     */
    static Token handleNameEqualValue(Lexer lexer, String name, short valueType) throws SyntaxException, CSAParseException {
    	// Comments before the name are dropped rather than attached to any node, because there is
    	// no node to hold them yet.
    	for(Token token; (token = lexer.nextToken()).getType() == Token.COMMENT; ) { }
    	assertTypeAndImage(Token.IDENTIFIER, name, lexer.getToken());
    	// No comment may appear between the name and the equal sign; only the value token gets the
    	// skipping decided by the other nextToken overload.
    	assertType(Token.EQUAL, lexer.nextToken());
    	
    	return nextToken(lexer, valueType);
    }
    
    /**
     * Advances to the next token and asserts its type. Comments are skipped
     * unless a string is expected.
     */
    static Token nextToken(Lexer lexer, short expectedType) throws SyntaxException, CSAParseException {
    	// For non-string values, comments before the value are skipped and discarded; for a string
    	// value the very next token must be the string, so a comment there is reported as a type
    	// mismatch.
    	if(Token.STRING != expectedType) {
    		for(Token token; (token = lexer.nextToken()).getType() == Token.COMMENT; ) { }
    		assertType(expectedType, lexer.getToken());
    	} else {
    		assertType(expectedType, lexer.nextToken());
    	}
    	
    	return lexer.getToken();
    }
    
	/**
	 * Represents the <code>LIST</code> type.
	 * 
	 */
	static class ListHandler implements Handler {
		 /**
		  * Accepts "list name;", "list<dynamic> name;" and "list<Elem> name;". The first two yield
		  * DataType.DYNAMIC_LIST, and the third yields a list whose elements are the struct or
		  * type named Elem.
		  */
		 public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
    		assertImage("list", lexer.getToken());
    		  
    		Token type = null;    		
    		Token next = lexer.nextToken();
    		
    		final Token identifier;
    		
    		// Without an opening angle bracket the token after the keyword is the name itself;
    		// with one, the qualifier identifier and closing bracket must come before the name.
    		if(next.getType() != Token.QUAL_BEGIN) {
    			identifier = next;
    			assertType(Token.IDENTIFIER, identifier);
    		} else {
    			type = lexer.nextToken();
    			assertType(Token.IDENTIFIER, type);
    			assertType(Token.QUAL_END, lexer.nextToken());
    			
    			identifier = lexer.nextToken();
    			assertType(Token.IDENTIFIER, identifier);
    			
    			// "dynamic" is treated as no element type, so it shares the unqualified form's
    			// result below.
    			if("dynamic".equals(type.getImage())) {
    				type = null;
    			}
    		}
			
			assertType(Token.STATEMENT_END, lexer.nextToken());
    		
			final DataType ldt;
			
			// Example: "list<Order> orders;" leaves type holding Order and builds
			// ListDataType(StructOrTypeDataType("Order")).
			if(type == null) {
				ldt = DataType.DYNAMIC_LIST;
			} else {
				ldt = new DataType.ListDataType(
	    			new DataType.StructOrTypeDataType(type.getImage())
	    		);
			}
			 
			// Inside a struct the name is length-checked and added as a member; at top level it
			// becomes a Type node on the document.
			if(node instanceof Struct) {
				Struct structDef = (Struct)node;
				assertStructMemberLength(identifier);
				structDef.addMember(identifier.getImage(), ldt);
			} else {
				// The assert is only evaluated when assertions are enabled; otherwise a node of
				// another kind fails at the cast below.
				assert node instanceof CSADocument;
				CSADocument doc = (CSADocument)node;
				doc.addChildNode(new Type(identifier.getImage(), ldt));
			}
		 }
	 }
	
	static class StringHandler implements Handler {
		 /**
		  * Accepts "string name;", "string<N> name;" and "string<CONST> name;", where the
		  * qualifier is a literal length or a constant's name.
		  */
		 public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
    		assertImage("string", lexer.getToken());
    		
    		Token maxLen = null;
    		Token next = lexer.nextToken();
    		
    		final Token identifier;
    		
    		if(next.getType() != Token.QUAL_BEGIN) {
    			identifier = next;
    			assertType(Token.IDENTIFIER, identifier);
    		} else {
    			maxLen = lexer.nextToken();
    			assertType(Token.IDENTIFIER, maxLen);
    			assertType(Token.QUAL_END, lexer.nextToken());
    			
    			identifier = lexer.nextToken();
    			assertType(Token.IDENTIFIER, identifier);
    		}
			
			assertType(Token.STATEMENT_END, lexer.nextToken());
    		
			DataType sdt;
			if(maxLen == null) {
				sdt = DataType.STRING;
			} else {
				// A qualifier that parses as an int is used directly, e.g. "string<64> code;"
				// gives StringDataType(64). Anything else falls into the catch and is treated as a
				// constant name.
				try {
					sdt = new DataType.StringDataType(Integer.parseInt(maxLen.getImage()));
				} catch(NumberFormatException nfe) {
					// The length is a reference to a constant (node type CONSTANT)
					Constant c = (Constant)Searches.lookupNodeByNodeTypeAndId(node.getDocumentNode(), CSANode.CONSTANT, maxLen.getImage());
					// The lookup searches the document reached through node.getDocumentNode() for
					// a CONSTANT node with this id. Because nodes are added while parsing
					// proceeds, a const statement written later in the source is not yet there and
					// gives this error.
					if(c == null) {
						throw new CSAParseException(
							new StringBuffer()
								.append("Unable to find the constant definition, ")
								.append(maxLen.getImage())
								.append(", referenced at line ")
								.append(maxLen.getBeginLine())
								.append(", column ")
								.append(maxLen.getBeginColumn())
								.append(".")
								.toString()
						);
					} else {
						// The data type keeps the Constant node itself rather than its value.
						sdt = new DataType.StringDataType(c);
					}
				}
			}
			// A node that is neither a Struct nor a CSADocument gets nothing added and no error is
			// raised.
			if(node instanceof Struct) {
				Struct structDef = (Struct)node;
				assertStructMemberLength(identifier);
				structDef.addMember(identifier.getImage(), sdt);
			} else if(node instanceof CSADocument) {
				CSADocument doc = (CSADocument)node;
				doc.addChildNode(new Type(identifier.getImage(), sdt));
			}
		 }
	 }
	
	static class SimpleTypeHandler implements Handler {
		private String image;
		private DataType type;
		 
		 /**
		  * One instance is created per simple DataType; image is the keyword it must be entered
		  * on, and type is the DataType given to every name it declares.
		  */
		 SimpleTypeHandler(String image, DataType type) {
			 this.image = image;
			 this.type = type;
		 }
		 
		 /**
		  * Handles "<keyword> name;" with no qualifier. Comments between keyword, name and
		  * semicolon are not skipped and cause a type error.
		  */
		 public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
    		assertImage(image, lexer.getToken());
			
			// The declared name must come immediately after the keyword, then the semicolon.
			final Token identifier = lexer.nextToken();
			assertType(Token.IDENTIFIER, identifier);
			assertType(Token.STATEMENT_END, lexer.nextToken());
			
			if(node instanceof Struct) {
				Struct structDef = (Struct)node;
				assertStructMemberLength(identifier);
				structDef.addMember(identifier.getImage(), type);
			} else if(node instanceof CSADocument) {
				CSADocument doc = (CSADocument)node;
				doc.addChildNode(new Type(identifier.getImage(), type));
			}
		 }
	 }
	
	static class StructHandler implements Handler {
		 /**
		  * Parses "struct Name { members }" and adds the Struct to the document before reading
		  * members, so it is in the document even when a later member fails. The handler consumes
		  * no semicolon after the closing brace.
		  */
		 public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
    		assertImage("struct", lexer.getToken());
			
			final Token identifier = lexer.nextToken();
			assertType(Token.IDENTIFIER, identifier);
			
			// Handle comments after the identifier
			for(Token token; (token = lexer.nextToken()).getType() == Token.COMMENT; ) { }
			// Comments between the name and the opening brace are skipped and dropped; the brace
			// must follow.
			assertType(Token.BLOCK_BEGIN, lexer.getToken());
			
			// The cast means struct is only valid where the node is the document, which holds for
			// top-level dispatch.
			final Struct structDef = new Struct(identifier.getImage());
			(((CSADocument)node)).addChildNode(structDef);
			
			// Each pass starts on the first token of a member that is not a comment. Comments
			// inside the body are attached to the struct. The loop stops at the closing brace,
			// BLOCK_END.
			while(nextToken(lexer, structDef).getType() != Token.BLOCK_END) {
				// Comments before a member are already attached to the struct by nextToken in the
				// loop condition, so this check sees the member's type identifier.
				assertType(Token.IDENTIFIER, lexer, structDef);
				
				// A simple type, string or list keyword is handed the struct so the handler adds
				// the member itself; any other identifier is taken as the name of a struct or
				// type.
				final Handler simpleTypeHandler = (Handler)CSAParser.SIMPLE_TYPE_IDENTIFIER_HANDLERS.get(lexer.getToken().getImage());
				if(simpleTypeHandler != null) {
					simpleTypeHandler.handle(structDef, lexer);
				} else {
					// Form "TypeName memberName;": comments between the type and the name, and
					// between the name and the semicolon, are attached to the struct.
					final Token memberType = lexer.getToken();
					lexer.nextToken();
					
					assertType(Token.IDENTIFIER, lexer, structDef);
					final Token memberId = lexer.getToken();
					assertNextType(Token.STATEMENT_END, lexer, structDef);
					
					assertStructMemberLength(memberId);
					
					// Only the referenced name is stored; whether such a struct or type exists is
					// not checked here.
					structDef.addMember(memberId.getImage(), new DataType.StructOrTypeDataType(memberType.getImage()));
				}
			}
			
			// assert that the current token is a close brace
			assertType(Token.BLOCK_END, lexer, structDef);
		 }
	}
	
	static class ConstHandler implements Handler {
		 /**
		  * Parses "const NAME = value;" where the value is a string literal with its quotes
		  * removed or an identifier taken as written. Example: const MAX = 64; stores the text 64.
		  * Comments inside are not skipped.
		  */
		 public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
    		assertImage("const", lexer.getToken());
			
			final Token identifier = lexer.nextToken();
			assertType(Token.IDENTIFIER, identifier);
			assertType(Token.EQUAL, lexer.nextToken());
			
			// The value is either a string literal or an identifier
			final Token value = lexer.nextToken();
			final String valueString;
			
			// Any token other than a string or identifier in value position is a type error.
			if(value.getType() == Token.STRING) {
				valueString = massageStringLiteral(value);
			} else {
				assertType(Token.IDENTIFIER, value);
				valueString = value.getImage();
			}
			
			// The semicolon must immediately follow the value.
			assertType(Token.STATEMENT_END, lexer.nextToken());
		
			((CSADocument)node).addChildNode(new Constant(identifier.getImage(), valueString));
		 } 
	 }
	
	static class TypeHandler implements Handler {
		/**
		 * Parses "type <datatype> name;". The token after the keyword chooses between a built-in
		 * handler and a named struct or type.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
    		assertImage("type", lexer.getToken());
			
			final Token dataType = lexer.nextToken();
			assertType(Token.IDENTIFIER, dataType);
			final Handler simpleTypeHandler = (Handler)SIMPLE_TYPE_IDENTIFIER_HANDLERS.get(dataType.getImage());
			
			// The lexer still sits on the datatype keyword, which is where the simple handler
			// expects to begin, so it can parse the rest of the statement and add the Type to the
			// document.
			if(simpleTypeHandler != null) {
				simpleTypeHandler.handle(node, lexer);
			} else {
				// Example: "type Order OrderAlias;" adds Type("OrderAlias") referring to
				// StructOrTypeDataType("Order").
				final Token identifier = lexer.nextToken();
				assertType(Token.IDENTIFIER, identifier);
				assertType(Token.STATEMENT_END, lexer.nextToken());
				((CSADocument)node).addChildNode(
					new Type(identifier.getImage(), new DataType.StructOrTypeDataType(dataType.getImage()))
				);
			}
		 }
	}
	
	static class IncludeStatementHandler implements Handler {
		/**
		 * Parses include followed by a string literal and a semicolon, and records only the file
		 * name; the included source is not parsed here, which parseDeep does later.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
    		assertImage("include", lexer.getToken());
			
			final Token filename = lexer.nextToken();
			// The file name must be a string token, so an unquoted name is rejected.
			assertType(Token.STRING, filename);
			assertType(Token.STATEMENT_END, lexer.nextToken());
			
			((CSADocument)node).addChildNode(new Include(massageStringLiteral(filename)));
		 }
	}
	
	static class DefineCRMHandler implements Handler {
		 /**
		  * Expected form: defcrm Id service = "..." protocol = P method = M steps = step<"fn">,
		  * step<"fn">; with the name = value pairs separated only by whitespace and in exactly
		  * this order.
		  */
		 public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
    		assertImage("defcrm", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			// Each handleNameEqualValue call consumes the name, equal sign and value, leaving the
			// value as the current token for the next call to move past.
			final String service = massageStringLiteral(handleNameEqualValue(lexer, "service", Token.STRING));
					
			final Token protocol = handleNameEqualValue(lexer, "protocol", Token.IDENTIFIER);
			final Token method = handleNameEqualValue(lexer, "method", Token.IDENTIFIER);
			
			// No comment skipping here: the steps name must directly follow the method value.
			assertTypeAndImage(Token.IDENTIFIER, "steps", lexer.nextToken());
			assertType(Token.EQUAL, lexer.nextToken());
			
			List steps = new ArrayList();
			Token next;
			
			// At least one step is required; each is an identifier followed by a quoted string
			// between angle brackets, and a comma after a step's closing bracket continues the
			// list.
			do {
				next = lexer.nextToken();
				final Token id = next;
				assertType(Token.IDENTIFIER, id);
				assertType(Token.QUAL_BEGIN, lexer.nextToken());
				
				// Because a string is expected, no comment may come between the angle bracket and
				// the quoted function name.
				final Token fn = nextToken(lexer, Token.STRING);
				assertType(Token.QUAL_END, lexer.nextToken());
				steps.add(new DefineCRM.Step(id.getImage(), massageStringLiteral(fn)));
			} while((next = lexer.nextToken()).getType() == Token.COMMA);

		 	// The token that ended the loop is the first non-comma after a step and must be the
		 	// semicolon.
		 	assertType(Token.STATEMENT_END, next);
			((CSADocument)node).addChildNode(
				new DefineCRM(
					identifier.getImage(), 
					service, 
					protocol.getImage(), 
					method.getImage(), 
					(DefineCRM.Step[])steps.toArray(new DefineCRM.Step[steps.size()])
				)
			);
		 }
	 }
	
	static class DefineIndexHandler implements Handler {
		 /**
		  * Parses "defindex Id structs = A, B, ...;" into a DefineIndex holding the struct names
		  * in source order.
		  */
		 public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
    		assertImage("defindex", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);	
			assertTypeAndImage(Token.IDENTIFIER, "structs", lexer.nextToken());
			
			assertType(Token.EQUAL, lexer.nextToken());
			
			List structs = new ArrayList();
			Token next;
			
			// Each name may be preceded by comments, which are skipped; the token after each name
			// must be a comma to continue or the semicolon to finish.
			do {
				structs.add(nextToken(lexer, Token.IDENTIFIER).getImage());
			} while((next = lexer.nextToken()).getType() == Token.COMMA);
			
			// Example: "structs = A, B;" gives the names A and B, and the loop stops on the
			// semicolon checked here.
			assertType(Token.STATEMENT_END, next);
			((CSADocument)node).addChildNode(new DefineIndex(identifier.getImage(), CollectionAssistant.toStringArray(structs)));
		 }
	 }
	
	static class DefineInterfaceHandler implements Handler {
		 /**
		  * Fields must appear in the order name, id, service, protocol and request, followed by an
		  * optional reply; a missing reply is passed to DefineInterface as null.
		  */
		 public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
    		assertImage("definter", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			final String name = massageStringLiteral(handleNameEqualValue(lexer, "name", Token.STRING));
			final Token id = handleNameEqualValue(lexer, "id", Token.IDENTIFIER);
			final String service = massageStringLiteral(handleNameEqualValue(lexer, "service", Token.STRING));
			final Token protocol = handleNameEqualValue(lexer, "protocol", Token.IDENTIFIER);
			final Token request = handleNameEqualValue(lexer, "request", Token.IDENTIFIER);
			
			String reply = null;			
			// No comment skipping here, so a comment after request is taken as something other
			// than the semicolon and must then be the reply name, which fails.
			Token next = lexer.nextToken();
			
			// Any token other than the semicolon must be the reply name, an equal sign and an
			// identifier.
			if(next.getType() != Token.STATEMENT_END) {
				assertTypeAndImage(Token.IDENTIFIER, "reply", next);
				assertType(Token.EQUAL, lexer.nextToken());
				reply = nextToken(lexer, Token.IDENTIFIER).getImage();
				next = lexer.nextToken();
			}
				
			assertType(Token.STATEMENT_END, next); 
			  
			((CSADocument)node).addChildNode(
				new DefineInterface(
					identifier.getImage(), 
					name, 
					id.getImage(),
					service,
					protocol.getImage(),
					request.getImage(),
					reply
				)
			);
		 }
	 }
	
	static class DefineLibraryHandler implements Handler {
		 /**
		  * Parses "deflib Id interfaces = I1, I2;" into a DefineLibrary holding the interface
		  * names in source order; at least one name is required.
		  */
		 public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
    		assertImage("deflib", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			assertTypeAndImage(Token.IDENTIFIER, "interfaces", lexer.nextToken());
			assertType(Token.EQUAL, lexer.nextToken());
			
			List itfs = new ArrayList();
			Token next;
			
			// Comments before each interface name are skipped; none may come between a name and
			// the following comma or semicolon.
			do {
				next = nextToken(lexer, Token.IDENTIFIER);				
				itfs.add(next.getImage());
			} while((next = lexer.nextToken()).getType() == Token.COMMA);
			
			assertType(Token.STATEMENT_END, next);
			((CSADocument)node).addChildNode(new DefineLibrary(identifier.getImage(), CollectionAssistant.toStringArray(itfs)));
		 }
	 }
	
	static class DefineMessageHandler implements Handler {
		/**
		 * Like definter but without a service field; the order is name, id, protocol and request,
		 * with an optional reply.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
			assertImage("defmsg", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			final String name = massageStringLiteral(handleNameEqualValue(lexer, "name", Token.STRING));
			final Token id = handleNameEqualValue(lexer, "id", Token.IDENTIFIER);
			final Token protocol = handleNameEqualValue(lexer, "protocol", Token.IDENTIFIER);
			final Token request = handleNameEqualValue(lexer, "request", Token.IDENTIFIER);
			
			Token next, reply = null;			
			// Comments after the request value are skipped before deciding whether a reply
			// follows, unlike definter.
			for(next = lexer.nextToken(); next.getType() == Token.COMMENT; next = lexer.nextToken()) { }
			// Optional reply
			if(next.getType() != Token.STATEMENT_END) {
				// Example: "... request = Req reply = Rep;" stores Rep; "... request = Req;"
				// leaves reply null.
				assertTypeAndImage(Token.IDENTIFIER, "reply", next);
				assertType(Token.EQUAL, lexer.nextToken());
				reply = nextToken(lexer, Token.IDENTIFIER);
				next = lexer.nextToken();
			}
				
			assertType(Token.STATEMENT_END, next); 
			  
			((CSADocument)node).addChildNode(
				new DefineMessage(
					identifier.getImage(), 
					name, 
					id.getImage(),
					protocol.getImage(),
					request.getImage(),
					(reply == null ? null : reply.getImage())
				)
			);
		}
	}	
	
	static class DefineServerHandler implements Handler {
		/**
		 * Parses defsrv with service, protocol and method, then "messages =" and a comma-separated
		 * list of at least one message name.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
			assertImage("defsrv", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			final String service = massageStringLiteral(handleNameEqualValue(lexer, "service", Token.STRING));
			final Token protocol = handleNameEqualValue(lexer, "protocol", Token.IDENTIFIER);
			final Token method = handleNameEqualValue(lexer, "method", Token.IDENTIFIER);
			
			// Reading messages through nextToken skips comments before it, unlike the steps name
			// in defcrm.
			assertTypeAndImage(Token.IDENTIFIER, "messages", nextToken(lexer, Token.IDENTIFIER));
			assertType(Token.EQUAL, lexer.nextToken());
			
			List msgs = new ArrayList();
			Token next;
			
			// Each message name may be preceded by comments; a comma continues the list and the
			// semicolon ends it.
			do {
				msgs.add(nextToken(lexer, Token.IDENTIFIER).getImage());
			} while((next = lexer.nextToken()).getType() == Token.COMMA);
			
			assertType(Token.STATEMENT_END, next);
			((CSADocument)node).addChildNode(
				new DefineServer(
					identifier.getImage(), 
					service, 
					protocol.getImage(),
					method.getImage(), 
					CollectionAssistant.toStringArray(msgs))
			);
		 }
	}
	
	static class DefineStepHandler implements Handler {
		/**
		 * Required fields are name, id, protocol and request, in that order; reply and context are
		 * each optional and become null when absent.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
			assertImage("defstep", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			final String name = massageStringLiteral(handleNameEqualValue(lexer, "name", Token.STRING));
			final String id = handleNameEqualValue(lexer, "id", Token.IDENTIFIER).getImage();
			final String protocol = handleNameEqualValue(lexer, "protocol", Token.IDENTIFIER).getImage();
			final String request = handleNameEqualValue(lexer, "request", Token.IDENTIFIER).getImage();
			
			String reply = null;
			String context = null;
			Token next;
			
			// The first token that is not the semicolon must be reply, so context is only
			// recognised after a reply. "... request = R context = C;" fails here because context
			// is not reply.
			if((next = lexer.nextToken()).getType() != Token.STATEMENT_END) {
				assertTypeAndImage(Token.IDENTIFIER, "reply", next);
				assertType(Token.EQUAL, lexer.nextToken());
				reply =  nextToken(lexer, Token.IDENTIFIER).getImage();
				next = lexer.nextToken();
			}
			
			// After an optional reply, any token other than the semicolon must be "context =
			// identifier".
			if(next.getType() != Token.STATEMENT_END) {	
				assertTypeAndImage(Token.IDENTIFIER, "context", next);
				assertType(Token.EQUAL, lexer.nextToken());
				context =  nextToken(lexer, Token.IDENTIFIER).getImage();
				next = lexer.nextToken();
			}
			
			assertType(Token.STATEMENT_END, next);
			((CSADocument)node).addChildNode(
				new DefineStep(
					identifier.getImage(), 
					name, 
					id, 
					protocol, 
					request, 
					reply, 
					context
				)
			);
		}
	}
	
	static class DefineTypeHandler implements Handler {
		/**
		 * Parses "deftype Id structs = A, B;" into a DefineType with the names in source order.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
			assertImage("deftype", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			assertTypeAndImage(Token.IDENTIFIER, "structs", lexer.nextToken());
			assertType(Token.EQUAL, lexer.nextToken());
			
			List itfs = new ArrayList();
			Token next = null;
			
			// Unlike defindex, no comments are skipped before each name; the token after "=" or a
			// comma must be an identifier.
			do {
				next = lexer.nextToken();
				assertType(Token.IDENTIFIER, next);
				itfs.add(next.getImage());
			} while((next = lexer.nextToken()).getType() == Token.COMMA);
			
			assertType(Token.STATEMENT_END, next);
			((CSADocument)node).addChildNode(new DefineType(identifier.getImage(), CollectionAssistant.toStringArray(itfs)));
		}
	}
	
	static class ExportMessageHandler implements Handler {
		/**
		 * Both service and filename are string values with their quotes removed; the semicolon
		 * must directly follow the filename string.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
			assertImage("exportmsg", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			final String service = massageStringLiteral(handleNameEqualValue(lexer, "service", Token.STRING));
			final String filename = massageStringLiteral(handleNameEqualValue(lexer, "filename", Token.STRING));
			
			// A comment before the semicolon is reported as a type mismatch, because nothing here
			// skips comments.
			assertType(Token.STATEMENT_END, lexer.nextToken());
			((CSADocument)node).addChildNode(new ExportMessage(identifier.getImage(), service, filename));
		}
	}
	
	static class GenerateCRMHandler implements Handler {
		/**
		 * Like the other gen* statements: "gencrm Id filename = \"path\";" gives a GenerateCRM
		 * holding the identifier and the unquoted path.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
			assertImage("gencrm", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			final String filename = massageStringLiteral(handleNameEqualValue(lexer, "filename", Token.STRING));
			
			assertType(Token.STATEMENT_END, lexer.nextToken());
			((CSADocument)node).addChildNode(new GenerateCRM(identifier.getImage(), filename));
		}
	}	
	
	static class GenerateJavaIndexHandler implements Handler {
		/**
		 * Same pattern with a package string in place of filename; the package value is stored
		 * with its quotes removed.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
			assertImage("genjavaindex", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			final String pkg = massageStringLiteral(handleNameEqualValue(lexer, "package", Token.STRING));
			
			assertType(Token.STATEMENT_END, lexer.nextToken());
			((CSADocument)node).addChildNode(new GenerateJavaIndex(identifier.getImage(), pkg));
		}
	}
	
	static class GenerateLibraryHandler implements Handler {
		/**
		 * Parses "genlib Id filename = \"path\";"; comments before filename are skipped, but not
		 * before the semicolon.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
			assertImage("genlib", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			final String filename = massageStringLiteral(handleNameEqualValue(lexer, "filename", Token.STRING));
			
			assertType(Token.STATEMENT_END, lexer.nextToken());
			((CSADocument)node).addChildNode(new GenerateLibrary(identifier.getImage(), filename));
		}
	}
	
	static class GenerateIndexHandler implements Handler {
		/**
		 * Parses "genindex Id filename = \"path\";" into a GenerateIndex; the filename value must
		 * be a string token.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
			assertImage("genindex", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			final String filename = massageStringLiteral(handleNameEqualValue(lexer, "filename", Token.STRING));
			
			assertType(Token.STATEMENT_END, lexer.nextToken());
			((CSADocument)node).addChildNode(new GenerateIndex(identifier.getImage(), filename));
		}
	}
	
	static class GenerateRawTypeHandler implements Handler {
		/**
		 * Parses "genrawtype Id filename = \"path\";" into a GenerateRawType node.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
			assertImage("genrawtype", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			final String filename = massageStringLiteral(handleNameEqualValue(lexer, "filename", Token.STRING));
			
			assertType(Token.STATEMENT_END, lexer.nextToken());
			((CSADocument)node).addChildNode(new GenerateRawType(identifier.getImage(), filename));
		}
	}	
	
	static class GenerateStepHandler implements Handler {
		/**
		 * Parses "genstep Id filename = \"path\";" into a GenerateStep node.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
			assertImage("genstep", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			final String filename = massageStringLiteral(handleNameEqualValue(lexer, "filename", Token.STRING));
			
			assertType(Token.STATEMENT_END, lexer.nextToken());
			((CSADocument)node).addChildNode(new GenerateStep(identifier.getImage(), filename));
		}
	}	
	
	static class GenerateSRVHandler implements Handler {
		/**
		 * Parses "gensrv Id filename = \"path\";" into a GenerateSRV node.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
			assertImage("gensrv", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			final String filename = massageStringLiteral(handleNameEqualValue(lexer, "filename", Token.STRING));
			
			assertType(Token.STATEMENT_END, lexer.nextToken());
			((CSADocument)node).addChildNode(new GenerateSRV(identifier.getImage(), filename));
		}
	}
	
	static class GenerateSymbolsHandler implements Handler {
		/**
		 * Parses "gensym Id filename = \"path\";" into a GenerateSymbols node.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
			assertImage("gensym", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			final String filename = massageStringLiteral(handleNameEqualValue(lexer, "filename", Token.STRING));
			
			assertType(Token.STATEMENT_END, lexer.nextToken());
			((CSADocument)node).addChildNode(new GenerateSymbols(identifier.getImage(), filename));
		}
	}		
	
	static class GenerateTypeHandler implements Handler {
		/**
		 * Parses "gentype Id filename = \"path\";" into a GenerateType node; like the other
		 * handlers, it leaves the semicolon as the current token.
		 */
		public void handle(CSANode node, Lexer lexer) throws SyntaxException, CSAParseException {
			assertImage("gentype", lexer.getToken());
			
			final Token identifier = nextToken(lexer, Token.IDENTIFIER);
			final String filename = massageStringLiteral(handleNameEqualValue(lexer, "filename", Token.STRING));
			
			assertType(Token.STATEMENT_END, lexer.nextToken());
			((CSADocument)node).addChildNode(new GenerateType(identifier.getImage(), filename));
		}
	}
}
