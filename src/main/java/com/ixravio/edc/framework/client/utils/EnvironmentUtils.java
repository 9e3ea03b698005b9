package com.ixravio.edc.framework.client.utils;

import com.ixravio.system.i18n.util.ResourceAssistant;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Parses and builds environment names of the form [[Primary,Secondary...]]::Meta:::LOCAL::Base,
 * where every part but the base is optional.
 */
@Deprecated
public class EnvironmentUtils {

    /**
     * Value type for "Type" or "Type{SubType}". Its identity is the rendered string, so equal text
     * means equal objects.
     */
    public static class ConnectionType {

        /**
         * NONE renders as "", so any value with empty type and subtype equals it, including one
         * built from null or blank text.
         */
        public static final ConnectionType NONE = new ConnectionType("");
        public static final ConnectionType JMS = new ConnectionType("JMS");
        public static final ConnectionType WEB = new ConnectionType("WEB");
        public static final ConnectionType IN_PROCESS = new ConnectionType("IN_PROCESS");

        public final String type;
        public final String subType;

        public ConnectionType(String _fullType) {
            int endIdx = -1;
            int startIdx = -1;
            if (_fullType == null || _fullType.trim().length() == 0) {
                type = "";
                subType = "";
            } else if ((startIdx = _fullType.indexOf("{")) > -1 && (endIdx = _fullType.indexOf("}")) > -1) {
                type = _fullType.substring(0, startIdx);
                subType = _fullType.substring(startIdx + 1, endIdx);
            } else {
                // Without a full brace pair the whole string, untrimmed, is the type, so "JMS{Q1"
                // keeps its brace.
                type = _fullType;
                subType = "";
            }
        }

        /**
         * Nulls become empty strings, so toString, equals and hashCode never see null.
         */
        public ConnectionType(String _type, String _subType) {
            type = _type == null ? "" : _type;
            subType = _subType == null ? "" : _subType;
        }

        @Override
        public String toString() {
            // Round-trips with the one-string constructor: ("JMS","Q1") prints "JMS{Q1}".
            return subType.length() == 0 ? type : type + "{" + subType + "}";
        }

        @Override
        public boolean equals(Object obj) {
            // Comparing rendered text makes ("JMS","Q1") equal to new ConnectionType("JMS{Q1}"),
            // and hashCode uses the same text so hash sets agree with equals.
            if (obj instanceof ConnectionType) {
                return toString().equals(obj.toString());
            }
            return false;
        }

        @Override
        public int hashCode() {
            return toString().hashCode();
        }
    }

    /**
     * Holds each part separately. Consistency is checked only in build(), so setters may be called
     * in any order.
     */
    public static final class EnvironmentBuilder {

        private final String baseEnv;
        /**
         * The reference is final, but setters replace its contents in place. The set comes fresh
         * from getSecondaryConnTypes, so the builder owns it. It keeps insertion order, and
         * duplicates by rendered text collapse.
         */
        private final Set<ConnectionType> secondaryConnTypes;

        private boolean isLocal;
        private String metaData;
        private ConnectionType primaryConnType;

        private EnvironmentBuilder(String _env) {
            // The base is whatever follows the last ':', so it can never contain a colon.
            baseEnv = EnvironmentUtils.getBaseName(_env);
            // This calls the outer static isLocal(String); the field of the same name is a
            // boolean.
            isLocal = isLocal(_env);
            metaData = EnvironmentUtils.getMetaDataWoConnTypes(_env);
            primaryConnType = EnvironmentUtils.getPrimaryConnType(_env);
            secondaryConnTypes = EnvironmentUtils.getSecondaryConnTypes(_env);
        }

        /**
         * Sets a boolean flag indicating if the built environment name should be prefixed with "LOCAL::". Defaults to
         * the value determined from the original environment name provided to
         * {@link EnvironmentUtils#newEnvironmentBuilder(String)} or false.
         * 
         * @param _isLocal
         *            boolean flag indicating if the environment name should be prefixed with "LOCAL::".
         * 
         * @return a reference to this object.
         */
        public EnvironmentBuilder setLocal(boolean _isLocal) {
            isLocal = _isLocal;
            return this;
        }

        /**
         * Adds Meta Data to the built environment name. If the passed Meta Data contains the connection type syntax,
         * the connection type and secondary connection types provided with the meta data will be applied to the built
         * environment.
         * <p>
         * This method positions the passed Meta Data before any pre-existing Meta Data, after the
         * "[[PrimaryConnType,SecondaryTypes]]" and before the base environment name in the built environment.
         * 
         * @param _metaData
         *            Meta Data to add to the built environment name.
         * 
         * @return a reference to this object.
         */
        public EnvironmentBuilder addMetaData(String _metaData) {
            if (_metaData == null || _metaData.trim().length() == 0) {
                return this;
            }

            // Connection types in the argument replace the primary and all secondary types rather
            // than merging with them.
            ConnectionType pType = EnvironmentUtils.getPrimaryConnType(_metaData);
            if (!pType.equals(ConnectionType.NONE)) {
                primaryConnType = pType;
                secondaryConnTypes.clear();
                secondaryConnTypes.addAll(EnvironmentUtils.getSecondaryConnTypes(_metaData));

                // The ":::" plus base is required because getMetaDataWoConnTypes only reads text
                // before ":::"; without it the result would always be empty. "[[JMS,WEB]]::A"
                // yields "A".
                String metaWoTypes = EnvironmentUtils.getMetaDataWoConnTypes(_metaData + ":::" + baseEnv);
                // If only types were given, such as "[[JMS]]", the existing meta data stays
                // unchanged.
                if (metaWoTypes.length() > 0) {
                    if (metaData.length() > 0) {
                        metaData = metaWoTypes + "::" + metaData;
                    } else {
                        metaData = metaWoTypes;
                    }
                }
            } else {
                // Without types the argument is used untrimmed. Existing "B" plus added "A" gives
                // "A::B".
                if (metaData.length() > 0) {
                    metaData = _metaData + "::" + metaData;
                } else {
                    metaData = _metaData;
                }
            }
            return this;
        }

        /**
         * Adds Meta Data to the built environment name. If the passed Meta Data contains the connection type syntax,
         * the connection type and secondary connection types provided with the meta data will be applied to the built
         * environment.
         * <p>
         * This method positions the passed Meta Data after any pre-existing Meta Data, after the
         * "[[PrimaryConnType,SecondaryTypes]]" and before the base environment name in the built environment.
         * 
         * @param _metaData
         *            Meta Data to append to the built environment name.
         * 
         * @return a reference to this object.
         */
        public EnvironmentBuilder appendMetaData(String _metaData) {
            if (_metaData == null || _metaData.trim().length() == 0) {
                return this;
            }

            ConnectionType pType = EnvironmentUtils.getPrimaryConnType(_metaData);
            if (!pType.equals(ConnectionType.NONE)) {
                primaryConnType = pType;
                secondaryConnTypes.clear();
                secondaryConnTypes.addAll(EnvironmentUtils.getSecondaryConnTypes(_metaData));

                // Same ":::" padding as in addMetaData.
                String metaWoTypes = EnvironmentUtils.getMetaDataWoConnTypes(_metaData + ":::" + baseEnv);
                if (metaWoTypes.length() > 0) {
                    if (metaData.length() > 0) {
                        metaData = metaData + "::" + metaWoTypes;
                    } else {
                        metaData = metaWoTypes;
                    }
                }
            } else {
                if (metaData.length() > 0) {
                    // Existing "B" plus appended "A" gives "B::A". Unlike setMetaData, the value
                    // is not trimmed.
                    metaData = metaData + "::" + _metaData;
                } else {
                    metaData = _metaData;
                }
            }
            return this;
        }

        /**
         * Sets Meta Data to the built environment name. If the passed Meta Data contains the connection type syntax,
         * the connection type and secondary connection types provided with the meta data will be applied to the built
         * environment.
         * <p>
         * This method replaces any pre-existing Meta Data in the built environment.
         * <p>
         * Setting a null or empty value will clear the Meta Data from the built environment name, but connection types
         * will be maintained.
         * <p>
         * Note if the passed Meta Data contains connection types which are different than any previously set connection
         * types, the passed connection types will replace the set connection types.
         * 
         * @param _metaData
         *            Meta Data to apply to the built environment name.
         * 
         * @return a reference to this object.
         */
        public EnvironmentBuilder setMetaData(String _metaData) {
            if (_metaData == null || _metaData.trim().length() == 0) {
                // Clears only the meta data; connection types stay.
                metaData = "";
            } else {
                ConnectionType pType = EnvironmentUtils.getPrimaryConnType(_metaData);
                if (!pType.equals(ConnectionType.NONE)) {
                    primaryConnType = pType;
                    secondaryConnTypes.clear();
                    secondaryConnTypes.addAll(EnvironmentUtils.getSecondaryConnTypes(_metaData));
                    // append the base env so the ":::" delimiter is present when stripping the connection types
                    metaData = EnvironmentUtils.getMetaDataWoConnTypes(_metaData + ":::" + baseEnv);
                } else {
                    metaData = _metaData.trim();
                }
            }

            return this;
        }

        /**
         * Sets the primary connection type which can be used in the built environment The passed primary connection
         * type can be of the pattern "Type{SubType}" or just "Type". A null type will clear the primary connection type
         * from the built environment name.
         * <p>
         * The primary connection type can be set before or after secondary connection types are set. When rebuilding
         * the environment name, validation will occur. An {@link IllegalStateException} will be thrown if there are
         * secondary connection types but no primary connection type, or if the primary connection type was also set as
         * a secondary connection type. This can also occur when a null primary connection type and non null secondary
         * connection types are set.
         * <p>
         * The primary connection type is placed before any Meta Data and to the left of any secondary connection types
         * in the built environment. Here is an example:
         * <p>
         * <code>[[PrimaryConnType,SecondaryTypes]]::Meta:::LocalFlag::BaseEnvName</code>
         * 
         * @param _primaryConnType
         *            the primary connection type to apply to the built environment name.
         * 
         * @return a reference to this object.
         */
        public EnvironmentBuilder setPrimaryConnType(String _primaryConnType) {
            if (_primaryConnType == null || _primaryConnType.trim().length() == 0) {
                primaryConnType = ConnectionType.NONE;
            } else {
                // Not trimmed, unlike addSecondaryConnType, so " JMS" would not equal "JMS" in the
                // checks in build().
                primaryConnType = new ConnectionType(_primaryConnType);
            }

            return this;
        }

        /**
         * Sets the primary connection type which can be used in the built environment
         * <p>
         * The primary connection type can be set before or after secondary connection types are set. When rebuilding
         * the environment name, validation will occur. An {@link IllegalStateException} will be thrown if there are
         * secondary connection types but no primary connection type, or if the primary connection type was also set as
         * a secondary connection type. This can also occur when a null primary connection type and non null secondary
         * connection types are set.
         * <p>
         * The primary connection type is placed before any Meta Data and to the left of any secondary connection types
         * in the built environment. Here is an example:
         * <p>
         * <code>[[PrimaryConnType,SecondaryTypes]]::Meta:::LocalFlag::BaseEnvName</code>
         * 
         * @param _primaryConnType
         *            the primary connection type to apply to the built environment name.
         * 
         * @return a reference to this object.
         */
        public EnvironmentBuilder setPrimaryConnType(ConnectionType _primaryConnType) {
            if (_primaryConnType == null) {
                primaryConnType = ConnectionType.NONE;
            } else {
                primaryConnType = _primaryConnType;
            }

            return this;
        }

        /**
         * Adds a secondary connection types of the pattern "Type{SubType}" or just "Type". Multiple secondary
         * connection types may be added by calling this method more than once. Calling this method or with a null or
         * empty secondary connection type will not clear existing secondary connection types. To clear all secondary
         * connection types, you may call setSecondaryConnTypes(Collection) with a null value.
         * <p>
         * Secondary connection types are listed to the right of a primary connection type and are comma delimited.
         * <p>
         * Note there should also be a primary connection type in order to add secondary types or an
         * IllegalStateException will be thrown when building the environment name.
         * <p>
         * The secondary connection types are placed before Meta Data and to the right of the primary connection type.
         * Here is an example of several secondary connection types:
         * <p>
         * <code>[[PrimaryConnType,SecondaryType1,SecondaryType2,SecondaryType3]]::Meta:::LocalFlag::BaseEnvName</code>
         * 
         * @param _secondaryConnType
         *            the secondary connection types to apply to the built environment name.
         * 
         * @return a reference to this object.
         */
        public EnvironmentBuilder addSecondaryConnType(String _secondaryConnType) {
            if (_secondaryConnType != null && _secondaryConnType.trim().length() > 0) {
                secondaryConnTypes.add(new ConnectionType(_secondaryConnType.trim()));
            }

            return this;
        }

        /**
         * Adds a secondary connection types of the pattern "Type{SubType}" or just "Type". Multiple secondary
         * connection types may be added by calling this method more than once. Calling this method or with a null
         * secondary connection type will not clear existing secondary connection types. To clear all secondary
         * connection types, you may call setSecondaryConnTypes(Collection) with a null value.
         * <p>
         * Secondary connection types are listed to the right of a primary connection type and are comma delimited.
         * <p>
         * Note there should also be a primary connection type in order to add secondary types or an
         * IllegalStateException will be thrown when building the environment name.
         * <p>
         * The secondary connection types are placed before Meta Data and to the right of the primary connection type.
         * Here is an example of several secondary connection types:
         * <p>
         * <code>[[PrimaryConnType,SecondaryType1,SecondaryType2,SecondaryType3]]::Meta:::LocalFlag::BaseEnvName</code>
         * 
         * @param _secondaryConnType
         *            the secondary connection types to apply to the built environment name.
         * 
         * @return a reference to this object.
         */
        public EnvironmentBuilder addSecondaryConnType(ConnectionType _secondaryConnType) {
            if (_secondaryConnType != null) {
                secondaryConnTypes.add(_secondaryConnType);
            }

            return this;
        }

        /**
         * Sets the secondary connection type's which can be used in the built environment. Each connection type can be
         * added in the pattern "Type{SubType}" or just "Type" in a String or ConnectionType object. Multiple secondary
         * connection types may be added to this method.
         * <p>
         * Setting a null value for this method will clear all secondary connection types.
         * <p>
         * Secondary connection types are listed to the right of a primary connection type and are comma delimited.
         * <p>
         * Note there should also be a primary connection type in order to add secondary types or an
         * IllegalStateException will be thrown when building the environment name.
         * <p>
         * The secondary connection types are placed before Meta Data and to the right of the primary connection type.
         * Here is an example of several secondary connection types:
         * <p>
         * <code>[[PrimaryConnType,SecondaryType1,SecondaryType2,SecondaryType3]]::Meta:::LocalFlag::BaseEnvName</code>
         * 
         * @param _secondaryConnTypes
         *            the secondary connection types to apply to the built environment name. Null may be passed in to
         *            clear the secondary connection types.
         * 
         * @return a reference to this object.
         */
        public EnvironmentBuilder setSecondaryConnTypes(Collection<?> _secondaryConnTypes) {
            // Clears first, so a null collection leaves no secondary types.
            secondaryConnTypes.clear();

            if (_secondaryConnTypes != null) {
                for (Object obj : _secondaryConnTypes) {
                    // Null elements and types other than String or ConnectionType are skipped
                    // without error. Strings are not trimmed.
                    if (obj instanceof String) {
                        secondaryConnTypes.add(new ConnectionType((String) obj));
                    } else if (obj instanceof ConnectionType) {
                        secondaryConnTypes.add((ConnectionType) obj);
                    }
                }
            }

            return this;
        }

        /**
         * Creates and returns the environment name from the various elements currently contained in this object.
         * 
         * @return the environment name
         * 
         * @throws IllegalStateException
         *             if there is no base environment, secondary connection types without a primary connection type, or
         *             if the primary connection type was also set as a secondary connection type.
         */
        public String build() {
            // Checks run in this order before anything is written, and each throws with a message
            // looked up by key.
            if (baseEnv.length() == 0) {
                throw new IllegalStateException(resource(".error.noEnv"));
            }
            if (secondaryConnTypes.size() > 0 && primaryConnType.equals(ConnectionType.NONE)) {
                throw new IllegalStateException(resource(".error.noPrimaryConn"));
            }
            // Membership is by rendered text, so primary "JMS" and secondary ("JMS","") collide.
            // With no primary this check is never reached while secondaries exist, because the
            // check above throws first.
            if (secondaryConnTypes.contains(primaryConnType)) {
                throw new IllegalStateException(resource(".error.invalidTypes"));
            }

            StringBuilder buf = new StringBuilder();

            if (!primaryConnType.equals(ConnectionType.NONE)) {
                buf.append("[[");
                buf.append(primaryConnType);

                // Secondary types print in insertion order.
                for (ConnectionType type : secondaryConnTypes) {
                    buf.append(",");
                    buf.append(type);
                }

                buf.append("]]");
            }

            if (metaData.length() > 0) {
                if (buf.length() > 0) {
                    buf.append("::");
                }

                buf.append(metaData);
                buf.append(":::");
            } else if (buf.length() > 0) {
                buf.append(":::");
            }

            // With no types and no meta data the prefix comes first, as in "LOCAL::ENV", which
            // isLocal matches by equality.
            if (isLocal) {
                buf.append("LOCAL::");
            }

            buf.append(baseEnv);

            // Primary JMS{Q1}, secondary WEB, meta "A", local and base ENV give
            // "[[JMS{Q1},WEB]]::A:::LOCAL::ENV", which parses back to the same parts.
            return buf.toString();
        }
    }

    /**
     * Creates a new environment builder which duplicates all information from the passed environment name. The passed
     * environment name if not null or empty may contain connection types of the type
     * "[[PrimaryConnType,SecondaryConnType]]"
     * <p>
     * The original passed environment name would be in this type pattern:
     * {@code [MetaData:::][LOCAL::]EnvName}
     * <p>
     * Any existing connection type or meta data will be maintained and be replaced if the builder is used to set new
     * values for meta data or connection types.
     * 
     * @param _env
     *            the base environment used to create the original builder.
     * 
     * @return a new EnvironmentBuilder object.
     */
    public static final EnvironmentBuilder newEnvironmentBuilder(String _env) {
        return new EnvironmentBuilder(_env);
    }

    /**
     * Gets the base environment name without the "LOCAL::" prefix, connection types, or any meta data. The
     * original passed environment name would be in this type pattern:
     * {@code [MetaData:::][LOCAL::]EnvName}
     * <p>
     * Note that this method does not do any parsing and will just return the segment of the passed environment name
     * that is until the first ":" character in the reverse order.
     * 
     * @param _env
     *            the environment name
     * 
     * @return The base environment
     */
    public static final String getBaseName(String _env) {
        if (_env == null || _env.length() == 0) {
            return "";
        }

        String retVal = "";
        int endIdx = -1;

        // "A:::LOCAL::ENV" gives "ENV". A name ending in ':' gives "", which build() rejects.
        if ((endIdx = _env.lastIndexOf(":")) > -1) {
            retVal = _env.substring(endIdx + 1);
        } else {
            retVal = _env;
        }

        return retVal;
    }

    /**
     * Gets a boolean flag indicating if the environment is local or not. The default value returned is false.
     * 
     * @param _env
     *            the base environment used to determine if the environment is local.
     * 
     * @return true if the base environment is local or false.
     */
    public static final boolean isLocal(String _env) {
        boolean retVal = false;

        if (_env == null || _env.length() == 0) {
            return retVal;
        }

        // Only "LOCAL::" at the very start or right after ":::" counts. "LOCAL::ENV" and
        // "A:::LOCAL::ENV" are local, but "A::LOCAL::ENV" is not. "LOCAL::" alone is local with an
        // empty base.
        retVal = _env.equals("LOCAL::" + getBaseName(_env)) || _env.endsWith(":::LOCAL::" + getBaseName(_env));

        return retVal;
    }

    /**
     * Gets the meta data from the passed environment name without any connection types. The original passed environment
     * name would be in this type pattern: {@code [MetaData:::][LOCAL::]EnvName}
     * <p>
     * The meta data in the original environment name can also contain connection types of the type
     * "[[PrimaryConnType,SecondaryConnType]]::MetaData..."
     * <p>
     * Note that this method does not do any parsing and will just return all characters until the first occurrence of
     * the string ":::" and strip out the connection types including removing excess "::" tokens.
     * 
     * @param _env
     *            the original environment name.
     * 
     * @return the environment meta data which can be an empty string if there is none.
     */
    public static final String getMetaDataWoConnTypes(String _env) {
        String temp = getMetaDataWithConnTypes(_env);
        int startIdx = -1;
        int endIdx = -1;

        // Only the first "[[" and first "]]" are removed, and at most one "::" is trimmed from
        // each end of the text either side: "X::[[JMS]]::Y" gives "X::Y".
        if ((startIdx = temp.indexOf("[[")) > -1 && (endIdx = temp.indexOf("]]")) > -1) {
            String beg = temp.substring(0, startIdx);
            String end = temp.substring(endIdx + 2, temp.length());

            // remove the delimiters.
            if (beg.startsWith("::")) {
                beg = beg.substring(2);
            }

            if (end.startsWith("::")) {
                end = end.substring(2);
            }

            if (beg.endsWith("::")) {
                beg = beg.substring(0, beg.length() - 2);
            }

            if (end.endsWith("::")) {
                end = end.substring(0, end.length() - 2);
            }

            // The parts are rejoined with one "::" only when both sides remain, so no delimiter is
            // left at either end.
            if (beg.length() > 0 && end.length() > 0) {
                return beg + "::" + end;
            } else {
                return beg + end;
            }
        }

        // Without a bracket pair the meta text is returned as is.
        return temp;
    }

    /**
     * Gets the meta data from the passed environment name including any connection types. The original passed
     * environment name would be in this type pattern: {@code [MetaData:::][LOCAL::]EnvName}
     * <p>
     * The meta data in the original environment name can also contain connection types of the type
     * "[[PrimaryConnType,SecondaryConnType]]::MetaData..."
     * <p>
     * Note that this method does not do any parsing and will just return all characters until the first occurrence of
     * the string ":::"
     * 
     * @param _env
     *            the original environment name.
     * 
     * @return the environment meta data which can be an empty string if there is none.
     */
    public static final String getMetaDataWithConnTypes(String _env) {
        if (_env == null || _env.length() == 0) {
            return "";
        }

        String retVal = "";
        int idx = -1;

        // Without ":::" there is no meta data at all, even if the text holds "[[...]]" or "::", so
        // "[[JMS]]::A" on its own returns "". The cut is at the first ":::".
        if ((idx = _env.indexOf(":::")) > -1) {
            retVal = _env.substring(0, idx);
        }

        return retVal;
    }

    /**
     * Gets the primary connection type contained in the original passed environment name or {@link ConnectionType#NONE}
     * if there is none. The original passed environment name would be in this type pattern:
     * {@code [[[PrimaryConnType[,SecondaryConnTypes...]]][::MetaData]:::][LOCAL::]EnvName}
     * <p>
     * Primary connection types may be of the pattern "[[ConnType{ConnSubType},SecondaryConnTypes...]]" and be placed
     * before the ":::" delimiter, to the left of the local string flag and environment name.
     * 
     * @param _env
     *            original environment name which may contain a primary/secondary connection type.
     * 
     * @return the primary connection type or {@link ConnectionType#NONE} if there are none.
     */
    public static final ConnectionType getPrimaryConnType(String _env) {
        int startIdx = -1;
        int endIdx = -1;
        // Searches the whole string, not only the part before ":::", using the first "[[" and the
        // first "]]".
        if (_env != null && (startIdx = _env.indexOf("[[")) > -1 && (endIdx = _env.indexOf("]]")) > -1) {
            String typeStr = _env.substring(startIdx + 2, endIdx);
            // The primary is the text before the first comma: "[[JMS{Q1},WEB]]" gives JMS{Q1}.
            // Commas are not escaped, so a subtype holding a comma would be split here.
            int sepIdx = typeStr.indexOf(",");

            if (sepIdx > -1) {
                return new ConnectionType(typeStr.substring(0, sepIdx));
            } else {
                return new ConnectionType(typeStr);
            }
        }

        // Also returned for null input, and equal to the value parsed from "[[]]".
        return ConnectionType.NONE;
    }

    /**
     * Gets the secondary connection types contained in the original passed environment name. The original passed
     * environment name would be in this type pattern:
     * {@code [[[PrimaryConnType[,SecondaryConnTypes...]]][::MetaData]:::][LOCAL::]EnvName}
     * <p>
     * Secondary connection types may be of the pattern "[[ConnType{ConnSubType},SecondaryConnTypes...]]" and be
     * placed to the right of the primary connection type, to the left of the local string flag and environment
     * name.
     * 
     * @param _env
     *            original environment name which may contain a primary/secondary connection type.
     * 
     * @return a Set of secondary connection types in the order they appear, which may be an empty set if there are
     *         none.
     */
    public static final Set<ConnectionType> getSecondaryConnTypes(String _env) {
        // A new set on every call, so callers may modify it. Its insertion order keeps types in
        // the order written.
        Set<ConnectionType> retVal = new LinkedHashSet<>(1);

        int startIdx = -1;
        int endIdx = -1;
        int sepIdx = -1;
        if (_env != null && (startIdx = _env.indexOf("[[")) > -1 && (endIdx = _env.indexOf("]]")) > -1) {
            String typeStr = _env.substring(startIdx + 2, endIdx);

            // Each comma starts one segment that runs to the next comma or to the closing
            // brackets, so "[[JMS,WEB,IN_PROCESS]]" yields WEB then IN_PROCESS. Segments are not
            // trimmed, so " WEB" differs from "WEB", and an empty segment yields a value equal to
            // NONE.
            for (sepIdx = typeStr.indexOf(","); sepIdx > -1; sepIdx = typeStr.indexOf(",", sepIdx + 1)) {
                int sepIdxNext = typeStr.indexOf(",", sepIdx + 1);

                String type = typeStr.substring(sepIdx + 1, sepIdxNext > -1 ? sepIdxNext : typeStr.length());

                // Repeats collapse because equality is by rendered text.
                retVal.add(new ConnectionType(type));
            }
        }

        return retVal;
    }

    private static final String resource(String _key) {
        // The key is the fully qualified class name followed by the suffix, such as
        // ".error.noEnv".
        return ResourceAssistant.getString(EnvironmentUtils.class.getName() + _key);
    }
}
