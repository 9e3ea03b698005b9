package com.ixravio.system.enterprise.csa.syntax;

/**
 * Represents the lowest level of syntactic components of CSA.
 * 
 *
 */
public class Token {

	/**
	 * The token type that represents an identifier.
	 */
	public static final short IDENTIFIER = 1;

	/**
	 * The token type that represents a string.
	 */
	public static final short STRING = 2;

	/**
	 * The token type that represents equality.
	 */
	public static final short EQUAL = 3;

	/**
	 * The token type that represents a comma.
	 */
	public static final short COMMA = 4;

	/**
	 * The token type that represents the end of a statement.
	 */
	public static final short STATEMENT_END = 5;

	/**
	 * The token type that represents the beginning of a block.
	 */
	public static final short BLOCK_BEGIN = 6;

	/**
	 * The token type that represents the end of a block.
	 */
	public static final short BLOCK_END = 7;

	/**
	 * The token type that represents the beginning of a qualifier.
	 */
	public static final short QUAL_BEGIN = 8;

	/**
	 * The token type that represents the end of a qualifier.
	 */
	public static final short QUAL_END = 9;

	/**
	 * The token type that represents a comment.
	 */
	public static final short COMMENT = 10;

	/**
	 * The token type that represents EOF.
	 */
	public static final short EOF = 11;

	/**
	 * Gets the string representation for the given token type.
	 * 
	 * @param type
	 *            The token type.
	 * @return The string representation.
	 */
	public static String toString(short type) {
		// Any type without a constant here maps to "<unknown>".
		switch (type) {
		case IDENTIFIER:
			return "<identifier>";
		case STRING:
			return "<string>";
		case EQUAL:
			return "=";
		case COMMA:
			return ",";
		case STATEMENT_END:
			return ";";
		case BLOCK_BEGIN:
			return "{";
		case BLOCK_END:
			return "}";
		case QUAL_BEGIN:
			return "(";
		case QUAL_END:
			return ")";
		case COMMENT:
			return "<comment>";
		case EOF:
			return "<eof>";
		default:
			return "<unknown>";
		}
	}

	private short type;

	private String image;

	private int beginColumn;

	private int beginLine;

	private int endColumn;

	private int endLine;

	private int beginIndex;

	private int endIndex;

	/**
	 * Lines and columns are 1-based and indexes are 0-based, as the Scanner reports them. End
	 * positions are inclusive and name the token's last character.
	 */
	Token(short type, String image, int bc, int bl, int ec, int el, int bi, int ei) {
		this.type = type;
		this.image = image;
		beginColumn = bc;
		beginLine = bl;
		endColumn = ec;
		endLine = el;
		beginIndex = bi;
		endIndex = ei;
	}

	/**
	 * A single-character token begins and ends at the same position.
	 */
	Token(short type, char image, int bc, int bl, int bi, int ei) {
		this(type, String.valueOf(image), bc, bl, bc, bl, bi, ei);
	}

	/**
	 * Gets the type of the token.
	 * 
	 * @return The token type.
	 */
	public short getType() {
		return type;
	}

	/**
	 * Gets the string representation of the token type.
	 * 
	 * @return The token type description.
	 */
	public String getDescription() {
		return toString(type);
	}

	/**
	 * Gets the image/content of the token.
	 * 
	 * @return The token image.
	 */
	public String getImage() {
		return image;
	}

	public int getBeginColumn() {
		return beginColumn;
	}

	public int getBeginLine() {
		return beginLine;
	}

	public int getEndColumn() {
		return endColumn;
	}

	public int getEndLine() {
		return endLine;
	}

	public int getBeginIndex() {
		return beginIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}

	/**
	 * This counts raw input characters between the inclusive indexes. For the string token "ab",
	 * with indexes 0 to 3, it returns 4. A CRLF inside a token counts as two.
	 */
	public int getActualLength() {
		
		if (endIndex == beginIndex) {
			return 1;
		}
		
		return (endIndex - beginIndex + 1);
	}
	
	/**
	 * The indexes are left out of this text.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Token[");
		buffer.append("type=");
		buffer.append(toString(type));
		buffer.append(",image=");
		buffer.append(image);
		buffer.append(",beginColumn=");
		buffer.append(beginColumn);
		buffer.append(",beginLine=");
		buffer.append(beginLine);
		buffer.append(",endColumn=");
		buffer.append(endColumn);
		buffer.append(",endLine=");
		buffer.append(endLine);
		buffer.append("]");
		return buffer.toString();
	}
	
}
