/*
 * Reads instances in the SRV_3 encoding from a data stream, rebuilding each struct declaration
 * from the stream before reading its values. readInstance checks the version byte, readStruct and
 * readDeclaration recurse through the declaration tree, and readValues walks that tree again to
 * fill a new instance, reading a fresh struct declaration before each item of a dynamic list. Date
 * values are rebuilt in the time zone given at construction, so the encoder's zone is needed to
 * get the same instant back.
 */
package com.ixravio.system.enterprise.data;

import com.ixravio.system.enterprise.data.decl.ListDeclaration;
import com.ixravio.system.enterprise.data.decl.StructDeclaration;
import com.ixravio.system.enterprise.data.decl.ValueDeclaration;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Reads the SRV_3 encoding that {@link Srv3Encoder} describes, rebuilding the declarations from
 * the stream.
 */
class Srv3Decoder implements Decoder {

	private final DataInputStream in;

	private final TimeZone timeZone;

	Srv3Decoder(InputStream in, TimeZone timeZone) {
		this.in = new DataInputStream(in);
		this.timeZone = timeZone;
	}

	public Instance readInstance() throws IOException {
		// read returns -1 only when the stream ends before an instance begins, reported as null;
		// an end inside an instance throws EOFException from the DataInputStream reads.
		final int version = in.read();
		if (version == -1) {
			return null;
		} else if (version != Srv3Encoder.VERSION) {
			throw new IOException("The data is not in the SRV_3 encoding; it begins with " + version + ".");
		}
		return readValues(readStruct());
	}

	private StructDeclaration readStruct() throws IOException {
		final Declaration declaration = readDeclaration();
		if (!(declaration instanceof StructDeclaration)) {
			throw new IOException("A struct declaration was expected, but " + declaration + " was found.");
		}
		return (StructDeclaration)declaration;
	}

	private Declaration readDeclaration() throws IOException {
		final int tag = in.readUnsignedByte();
		// The presence flag comes before the name; a struct may be unnamed, any other element may
		// not.
		final String name = in.readBoolean() ? in.readUTF() : null;
		if (tag == Srv3Encoder.STRUCT) {
			// The element count is unsigned 16-bit, so a struct holds at most 65535 elements.
			final int size = in.readUnsignedShort();
			final List<Declaration> elements = new ArrayList<Declaration>(size);
			for (int i = 0; i < size; i++) {
				elements.add(readDeclaration());
			}
			return new StructDeclaration(name, elements);
		} else if (name == null) {
			throw new IOException("An element without a name was found.");
		} else if (tag == Srv3Encoder.LIST) {
			return new ListDeclaration(name, readStruct());
		} else if (tag == Srv3Encoder.DYNLIST) {
			return new ListDeclaration(name, null);
		}
		// A simple type's tag is VALUE plus its ordinal in ValueDeclaration.Type, e.g. tag 18 maps
		// to types[2], so the enum must keep the order it had when the data was written.
		final ValueDeclaration.Type[] types = ValueDeclaration.Type.values();
		if (tag < Srv3Encoder.VALUE || tag >= Srv3Encoder.VALUE + types.length) {
			throw new IOException("An unknown declaration tag, " + tag + ", was found.");
		}
		final ValueDeclaration.Type type = types[tag - Srv3Encoder.VALUE];
		// Only a string carries a maximum length in the stream; every other type gets -1.
		return new ValueDeclaration(name, type, type == ValueDeclaration.Type.STRING ? in.readInt() : -1);
	}

	@SuppressWarnings("unchecked")
	private Instance readValues(StructDeclaration declaration) throws IOException {
		// createInstance fills the defaults, including an empty list for each list element, which
		// the loop below appends to.
		final Instance instance = declaration.createInstance();
		final List<Declaration> elements = declaration.getElements();
		for (int i = 0, size = elements.size(); i < size; i++) {
			final Declaration element = elements.get(i);
			if (element instanceof StructDeclaration) {
				instance.setValue(i, readValues((StructDeclaration)element));
			} else if (element instanceof ListDeclaration) {
				final ListDeclaration list = (ListDeclaration)element;
				final List<Instance> items = (List<Instance>)instance.getValue(i);
				// The count is read once and the items follow back to back; a zero count leaves
				// the list empty.
				for (int n = readLength(); n > 0; n--) {
					// For a dynamic list each item carries its own struct declaration before its
					// values.
					items.add(readValues(list.isDynamic() ? readStruct() : list.getItemDeclaration()));
				}
			} else {
				instance.setValue(i, readValue(((ValueDeclaration)element).getType()));
			}
		}
		return instance;
	}

	private int readLength() throws IOException {
		final int length = in.readInt();
		if (length < 0) {
			throw new IOException("A negative length, " + length + ", was found.");
		}
		return length;
	}

	private Object readValue(ValueDeclaration.Type type) throws IOException {
		switch (type) {
		case ASIS: {
			final byte[] bytes = new byte[readLength()];
			in.readFully(bytes);
			return bytes;
		}
		case CHAR: return Byte.valueOf(in.readByte());
		case UCHAR: return Short.valueOf((short)in.readUnsignedByte());
		case SHORT: return Short.valueOf(in.readShort());
		case USHORT: return Integer.valueOf(in.readUnsignedShort());
		case LONG: return Long.valueOf(in.readInt());
		// Masking keeps the unsigned value, e.g. the bytes FF FF FF FF give 4294967295 rather than
		// -1.
		case ULONG: return Long.valueOf(in.readInt() & 0xFFFFFFFFL);
		case FLOAT: return Float.valueOf(in.readFloat());
		case DOUBLE: return Double.valueOf(in.readDouble());
		case POINTER: return Long.valueOf(in.readLong());
		case STRING: {
			final int length = in.readInt();
			// -1 stands for a null string; any other negative length is rejected.
			if (length == -1) {
				return null;
			} else if (length < 0) {
				throw new IOException("A negative length, " + length + ", was found.");
			}
			final byte[] bytes = new byte[length];
			in.readFully(bytes);
			// The length counts UTF-8 bytes, not characters.
			return new String(bytes, StandardCharsets.UTF_8);
		}
		case DATE: {
			if (!in.readBoolean()) {
				return null;
			}
			final Calendar calendar = Calendar.getInstance(timeZone);
			// clear resets every field, so nothing of the current time is left once the stored
			// fields are set.
			calendar.clear();
			// The stored month runs from 1 and Calendar months from 0, hence the subtraction; Java
			// evaluates the arguments left to right, matching the write order year, month, day,
			// hour, minute, second.
			calendar.set(in.readShort(), in.readUnsignedByte() - 1, in.readUnsignedByte(),
					in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte());
			calendar.set(Calendar.MILLISECOND, in.readShort());
			return calendar.getTime();
		}
		default:
			throw new AssertionError(type);
		}
	}
}
