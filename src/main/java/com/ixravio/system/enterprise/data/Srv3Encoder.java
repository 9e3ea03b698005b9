package com.ixravio.system.enterprise.data;

import com.ixravio.system.enterprise.data.decl.ListDeclaration;
import com.ixravio.system.enterprise.data.decl.StructDeclaration;
import com.ixravio.system.enterprise.data.decl.ValueDeclaration;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Writes the SRV_3 encoding. An instance is the version byte 3, its struct declaration, then its
 * values in declared order; numbers are big-endian.
 * <ul>
 * <li>A declaration is a tag byte and a name (a presence byte, then the modified UTF-8 of
 * {@code DataOutput.writeUTF}). A struct (tag 1) goes on with its element count (2 bytes) and
 * their declarations, a list (tag 2) with its item struct declaration, a dynamic list (tag 3)
 * with nothing. A simple type has the tag 16 plus its index in {@link ValueDeclaration.Type};
 * a string goes on with its maximum length (4 bytes, -1 for none).</li>
 * <li>Values: char and uchar take 1 byte; short and ushort 2; long, ulong and float 4; double and
 * pointer 8. A string is its UTF-8 length (4 bytes, -1 for null) and bytes, asis its length and
 * bytes. A date is a presence byte, then year (2 bytes), month, day, hour, minute, second (1 byte
 * each) and millisecond (2 bytes) in the time zone of the encoder. A struct is its values; a list
 * is its item count (4 bytes) and each item's values, each item of a dynamic list preceded by
 * its declaration.</li>
 * </ul>
 */
class Srv3Encoder implements Encoder {

	static final int VERSION = 3;

	static final int STRUCT = 1;

	static final int LIST = 2;

	static final int DYNLIST = 3;

	static final int VALUE = 16;

	private final DataOutputStream out;

	private final TimeZone timeZone;

	Srv3Encoder(OutputStream out, TimeZone timeZone) {
		this.out = new DataOutputStream(out);
		this.timeZone = timeZone;
	}

	public void writeInstance(Instance instance) {
		if (instance == null) {
			throw new NullPointerException("The instance parameter is null.");
		}
		try {
			out.writeByte(VERSION);
			writeDeclaration(instance.getDeclaration());
			writeValues(instance);
			out.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void writeDeclaration(Declaration declaration) throws IOException {
		if (declaration instanceof StructDeclaration) {
			final List<Declaration> elements = ((StructDeclaration)declaration).getElements();
			out.writeByte(STRUCT);
			writeName(declaration.getName());
			out.writeShort(elements.size());
			for (int i = 0, size = elements.size(); i < size; i++) {
				writeDeclaration(elements.get(i));
			}
		} else if (declaration instanceof ListDeclaration) {
			final ListDeclaration list = (ListDeclaration)declaration;
			out.writeByte(list.isDynamic() ? DYNLIST : LIST);
			writeName(list.getName());
			if (!list.isDynamic()) {
				writeDeclaration(list.getItemDeclaration());
			}
		} else {
			final ValueDeclaration value = (ValueDeclaration)declaration;
			out.writeByte(VALUE + value.getType().ordinal());
			writeName(value.getName());
			if (value.getType() == ValueDeclaration.Type.STRING) {
				out.writeInt(value.getMaxLength());
			}
		}
	}

	private void writeName(String name) throws IOException {
		out.writeBoolean(name != null);
		if (name != null) {
			out.writeUTF(name);
		}
	}

	@SuppressWarnings("unchecked")
	private void writeValues(Instance instance) throws IOException {
		final List<Declaration> elements = instance.getDeclaration().getElements();
		for (int i = 0, size = elements.size(); i < size; i++) {
			final Declaration element = elements.get(i);
			final Object value = instance.getValue(i);
			if (element instanceof StructDeclaration) {
				writeValues((Instance)value);
			} else if (element instanceof ListDeclaration) {
				final List<Instance> items = (List<Instance>)value;
				out.writeInt(items.size());
				for (Instance item : items) {
					if (((ListDeclaration)element).isDynamic()) {
						writeDeclaration(item.getDeclaration());
					}
					writeValues(item);
				}
			} else {
				writeValue(((ValueDeclaration)element).getType(), value);
			}
		}
	}

	private void writeValue(ValueDeclaration.Type type, Object value) throws IOException {
		switch (type) {
		case ASIS:
			out.writeInt(((byte[])value).length);
			out.write((byte[])value);
			break;
		case CHAR:
		case UCHAR:
			out.writeByte(((Number)value).intValue());
			break;
		case SHORT:
		case USHORT:
			out.writeShort(((Number)value).intValue());
			break;
		case LONG:
		case ULONG:
			out.writeInt((int)((Long)value).longValue());
			break;
		case FLOAT:
			out.writeFloat(((Float)value).floatValue());
			break;
		case DOUBLE:
			out.writeDouble(((Double)value).doubleValue());
			break;
		case POINTER:
			out.writeLong(((Long)value).longValue());
			break;
		case STRING:
			if (value == null) {
				out.writeInt(-1);
			} else {
				final byte[] bytes = ((String)value).getBytes(StandardCharsets.UTF_8);
				out.writeInt(bytes.length);
				out.write(bytes);
			}
			break;
		case DATE:
			out.writeBoolean(value != null);
			if (value != null) {
				final Calendar calendar = Calendar.getInstance(timeZone);
				calendar.setTime((Date)value);
				out.writeShort(calendar.get(Calendar.YEAR));
				out.writeByte(calendar.get(Calendar.MONTH) + 1);
				out.writeByte(calendar.get(Calendar.DAY_OF_MONTH));
				out.writeByte(calendar.get(Calendar.HOUR_OF_DAY));
				out.writeByte(calendar.get(Calendar.MINUTE));
				out.writeByte(calendar.get(Calendar.SECOND));
				out.writeShort(calendar.get(Calendar.MILLISECOND));
			}
			break;
		default:
			throw new AssertionError(type);
		}
	}
}
