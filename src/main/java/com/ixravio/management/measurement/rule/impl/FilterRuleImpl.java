package com.ixravio.management.measurement.rule.impl;

import com.ixravio.management.exception.Verifier;
import com.ixravio.management.measurement.Checkpoint;
import com.ixravio.management.measurement.rule.FilterRule;
import com.ixravio.management.util.TypedMultimap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A rule which determines if a measurement must be allowed through the
 * {@link Filter}.
 * 
 * 
 */
public class FilterRuleImpl implements FilterRule, Serializable {
	/** Serial Version UID. */
	private static final long serialVersionUID = -1892964057813974359L;
	private final boolean blocking;
	/**
	 * Transient, so it is null after deserialization; isFiltered rebuilds it from attrs on first
	 * use.
	 */
	protected transient KeyMap keyMap;
	protected final List overrides;
	protected final Set attrs;
	/**
	 * Transient like activeInstances; both are rebuilt together in processOverrides whenever
	 * activeInstances is null.
	 */
	private transient TypedMultimap startingConditions;
	/**
	 * Keyed by an override's stopping FilterKeys with InstanceInfo values. While it is non-empty,
	 * checkpoints pass regardless of the rule's keys.
	 */
	private transient TypedMultimap activeInstances;
	private final int hardLimit;
	/**
	 * The number of checkpoints that have passed through this filter while in an instance.
	 */
	private transient int currentCheckpointCount;
	
	/**
	 * A map of {@link FilterKeys}.  Used to quickly identify a 
	 * {@link FilterKey} when given a Checkpoint.  To use this
	 * class, present the project, the class, the event, and the subevent
	 * and, if a corresponding FilterKey exists a 
	 * Set will be returned containing the matching {@link FillterKey}s.
	 * ""(empty string) and null are treated as wildcards.
	 * 
	 *
	 */
	public static class KeyMap implements Serializable{
		private static final long serialVersionUID = -8649675686951673934L;
		private final Map projectMap;
		/**
		 * Creates a KeyMap
		 */
		public KeyMap(){
			projectMap = new HashMap();
		}
		/**
		 * Creates a keymap from the given filter keys.
		 * @param keys - The keys used to initialize this KeyMap.
		 */
		public KeyMap(FilterKey[] keys){
			this();
			if (keys!=null){
				for(int i=0;i<keys.length;i++){
					add(keys[i]);
				}
			}
		}
		
		/**
		 * adds a filter key to the filterkey map.
		 * @param key - the key to be added.
		 */
		public final void add(FilterKey key){
			String projectName = key.getProjectName();
			String className = key.getClassName();
			String eventName = key.getEventName();
			String subEventName = key.getSubeventName();
			Map classMap;
			Map eventMap;
			TypedMultimap subEventMap;
			// FilterKey has already lowercased these names and replaced null with "", so they line
			// up with the lowercased lookups in internalRetrieve.
			classMap = (Map)projectMap.get(projectName);
			if (classMap == null){
				classMap = new HashMap();
				projectMap.put(projectName,classMap);
			}
			eventMap =(Map) classMap.get(className);
			if (eventMap == null){
				eventMap = new HashMap();
				classMap.put(className,eventMap);
			}
			subEventMap = (TypedMultimap)eventMap.get(eventName);
			if (subEventMap == null){
				subEventMap = new TypedMultimap();
				eventMap.put(eventName, subEventMap);
			}
			subEventMap.put(subEventName, key);
		}
		
		/**
		 * Returns whether or not the map contains a FilterKey which is similar
		 * to the input Checkpoint.
		 * @param cp - the checkpoint to be considered. 
		 * 
		 */
		public boolean contains(Checkpoint cp){
			String eventName = cp.getEventName()==null ? "":cp.getEventName();
			String subEventName = cp.getSubeventName()==null ? "": cp.getSubeventName();			
			String projectName = cp.getProjectName()==null ? "":cp.getProjectName();
			String className = cp.getClassName()==null ? "": cp.getClassName();
			Set partialResult = internalRetrieve(projectName,className,eventName,subEventName, false);
			return partialResult.size()>0; 
			
		}
		
		/**
		 * Internal method which implements the logic for obtaining the result.
		 * @param projectName - the project name used in the search.
		 * @param className - the class name used in the search
		 * @param eventName - the event name used in the search
		 * @param subEventName - the subevent name used in the search
		 * @param retrievaAll - If true, retrieves all of the keys matching this set of values;
		 * 	if false, it gets only enough to determine that it exists.
		 * @return - a set containing the filter keys contained within this map, otherwise the empty set.
		 */
		private Set internalRetrieve(String projectName, String className, String eventName, 
				String subEventName, boolean retrievaAll){
			String[] acceptedProjects;
			String[] acceptedClasses;
			String[] acceptedSubEvents;
			Set keys;
			Set allRetrievedResults = null;
			// Lowercasing uses the default locale, as the FilterKey constructor does, so stored
			// and searched names agree.
			projectName = projectName.toLowerCase();
			className = className.toLowerCase();
			subEventName = subEventName.toLowerCase();
			//if a given string is entirely empty, it does not need to be part
			//of the search - it will match all filter keys
			acceptedProjects = projectName.equals("")?new String[]{""}
				:new String[]{"",projectName};
			acceptedClasses = className.equals("")?new String[]{""}
				:new String[]{"",className};
			acceptedSubEvents = subEventName.equals("")?new String[]{""}
				:new String[]{"",subEventName};
			
			for (int projIndex = 0; projIndex < acceptedProjects.length; projIndex++) { 
				TypedMultimap subEventMap;
				Map classMap;
				Map eventMap;
				classMap = (Map)projectMap.get(acceptedProjects[projIndex]);
				if (classMap != null){
					for(int classIndex = 0; classIndex < acceptedClasses.length;classIndex++){
						eventMap = (Map) classMap.get(acceptedClasses[classIndex]);
						if(eventMap !=null){
							// The event name gets no "" fallback. It must equal the key's event
							// name after lowercasing, so a key with an empty event name matches
							// only checkpoints whose event is null or empty.
							subEventMap = (TypedMultimap) eventMap.get(eventName.toLowerCase());
							if(subEventMap!=null){
								for(int subIndex =0;subIndex< acceptedSubEvents.length;subIndex++){
									keys = subEventMap.get(acceptedSubEvents[subIndex]);
									if (keys!=null && keys.size() != 0){
										// Returns the first non-empty set found rather than every
										// match, so this mode is only good for testing emptiness.
										if (!retrievaAll) {
											return keys;
										} else {
											if(allRetrievedResults==null){
												allRetrievedResults = new HashSet(keys);
											} else {
												allRetrievedResults.addAll(keys);
											}
										}
									}
								}
							}
						}
					}
				}
									
			}
			// EMPTY_SET is immutable, so callers must not add to the result.
			return allRetrievedResults==null ? Collections.EMPTY_SET : allRetrievedResults;
		}
		
		/**
		 * Returns the set of FilterKeys contained within this map which are similar to
		 *  the incoming checkpoint.  ""(empty string) and null are treated as wildcards in the given Checkpoint. 
		 * @param cp - the checkpoint to be searched on.
		 * @return -A set containing all of the matching filter keys, otherwise the empty set.
		 */
		public Set get(Checkpoint cp){
			String eventName = cp.getEventName()==null ? "":cp.getEventName();
			String subEventName = cp.getSubeventName()==null ? "": cp.getSubeventName();
			
			String projectName = cp.getProjectName()==null ? "":cp.getProjectName();
			String className = cp.getClassName()==null ? "": cp.getClassName();
			return internalRetrieve(projectName,className,eventName,subEventName, true);
						
		}
		
		/**
		 * Removes the filter key from this map exactly as specified.
		 * @param key - the key to be removed.
		 */
		public void remove(FilterKey key){
			String projectName = key.getProjectName();
			String className = key.getClassName();
			String eventName = key.getEventName();
			String subEventName = key.getSubeventName();
			Map classMap;
			Map eventMap;
			TypedMultimap subEventMap;
			// Names are looked up exactly as the key holds them. Intermediate maps emptied by the
			// removal are left in place.
			classMap = (Map)projectMap.get(projectName);
			if (classMap == null){
				return;
			}
			eventMap =(Map) classMap.get(className);
			if (eventMap == null){
				return;
			}
			subEventMap = (TypedMultimap)eventMap.get(eventName);
			if (subEventMap == null){
				return;
			}
			subEventMap.remove(subEventName, key);
			}
		
	}
		
	
	/**
	 * A key used in the KeyMap class.
	 *
	 */
	public static class FilterKey implements Serializable {
		/** Serial Version UID */
		private static final long serialVersionUID = -6951215143279584742L;
		private static final String emptyString="";
		private final String className;
		private final String projectName;
		private final String eventName;
		private final String subeventName;
		
		/**
		 * Creates a filter key.  ""(empty string) and null are treated as wildcards.
		 * @param className- The class name.
		 * @param projectName- The project name.
		 * @param eventName- The event name.
		 * @param subeventName- The subevent name.
		 */
		public FilterKey(String className,String projectName,String eventName,String subeventName){
			// Null becomes "" and everything else is lowercased with the default locale. The
			// fields are therefore never null, and equals and hashCode can use them directly.
			this.className = className==null ? emptyString:className.toLowerCase();
			this.projectName = projectName==null ? emptyString:projectName.toLowerCase();
			this.eventName = eventName==null ? emptyString:eventName.toLowerCase();
			this.subeventName = subeventName==null ? emptyString:subeventName.toLowerCase();
		}
		/**
		 * Two FilterKeys are equal when all of their names match,
		 * ignoring case.
		 */
		public boolean equals(Object obj){
			if (!(obj instanceof FilterKey)){
				return false;
			}
			FilterKey key = (FilterKey) obj;
			return (this.eventName.equals(key.eventName.toLowerCase(Locale.getDefault()))&&
					this.subeventName.equals(key.subeventName.toLowerCase(Locale.getDefault()))&&
					this.className.equals(key.className.toLowerCase(Locale.getDefault()))&&
					this.projectName.equals(key.projectName.toLowerCase(Locale.getDefault())));
			
			
		}
		
		/**
		 * hashCode is defined as the addition of the hashes of all
		 * the variables.
		 */
		public int hashCode(){
			// This is consistent with equals because every field is already lowercase.
			return className.hashCode() + projectName.hashCode() +eventName.hashCode() + subeventName.hashCode();
		}
		
		/**
		 * Returns the class name for this key.
		 * @return The class name to be returned.
		 */
		public String getClassName(){
			return className;
		}
		/**
		 * Returns the project name for this key.
		 * @return The project name to be returned.
		 */
		public String getProjectName(){
			return projectName;
		}
		/**
		 * returns the event name for this key.
		 * @return The event name to be returned.
		 */
		public String getEventName(){
			return eventName;
		}
		/**
		 * Returns the subevent name for this key.
		 * @return The subevent name to be returned.
		 */
		public String getSubeventName(){
			return subeventName;
		}
	}
	
	/**
	 * An object used to identify an override for the hard limit for outliers.
	 *
	 */
	public static class OutlierOverride implements Serializable{
		private static final long serialVersionUID = -6674234302702448913L;
		private final FilterKey[] starting;
		private final FilterKey[] stopping;
		private final int hashcode;
		
		/**
		 * Constructs an OutlierOverride.
		 * @param startingConditions - an array of FilterKeys.
		 * @param stoppingConditions - an array of FilterKeys.
		 */
		public OutlierOverride(FilterKey[] startingConditions, 
				FilterKey[] stoppingConditions){
			Verifier.verifyNotNull(startingConditions);
			Verifier.verifyNotNull(stoppingConditions);
			this.starting=startingConditions;
			this.stopping = stoppingConditions;
			// The hash is computed once from the array contents. The arrays are kept by reference,
			// so their elements must not change after construction or equals and hashCode will
			// disagree.
			this.hashcode = 	Arrays.hashCode(starting)*735100013 
								+ Arrays.hashCode(stopping)*195100039;
		}
		
		/**
		 * Two overrides are equal when their starting and stopping
		 * conditions match.
		 */
		public boolean equals(Object obj){
			if (!(obj instanceof OutlierOverride)){
				return false;
			}
			OutlierOverride arg = (OutlierOverride)obj;
			return (Arrays.equals(this.starting, arg.starting)&&
					Arrays.equals(this.stopping, arg.stopping));
		}
		
		/**
		 * Returns the hashcode of this object.
		 */
		public int hashCode(){
			return hashcode;
		}
		
		public FilterKey[] getStopping() {
			return stopping;
		}
		
		public FilterKey[] getStarting() {
			return starting;
		}
		
	}
	
	/**
	 * A wrapper class to hold an OutlierOverride instance.
	 *
	 */
	public static class InstanceInfo implements Serializable{
		private static final long serialVersionUID = -2790574326461017500L;
		private final OutlierOverride override;
		
		public InstanceInfo(OutlierOverride override){
			this.override=override;
		}
		
		public boolean equals(Object obj){
			if (! (obj instanceof InstanceInfo))
				return false;
			InstanceInfo arg = (InstanceInfo) obj;
			// Equality follows the wrapped override, so a second InstanceInfo for an equal
			// override counts as the same active instance.
			return override.equals(arg.override);
			
		}
		
		public int hashCode(){
			return override.hashCode();
		}
		
		public OutlierOverride getOutlierOverride() {
			return override;
		}
	}
	
	/**
	 * The constructor defaults to a blocking policy.
	 */
	public FilterRuleImpl() {
		blocking = true;
		attrs = Collections.EMPTY_SET;
		overrides=Collections.EMPTY_LIST;
		hardLimit = Integer.MAX_VALUE;
	}
	
	/**
	 * Constructs a rule filter, blocking if no keys are given.
	 * @param keys - an array which maps the keys pass the rule filter.
	 */
	public FilterRuleImpl(FilterKey[] keys) {
		// A null or empty key array makes the rule blocking, so only active overrides can let
		// anything through.
		if(keys==null) {
			blocking = true;
		} else {
			blocking = keys.length == 0;
		}
		attrs = keys == null ? Collections.EMPTY_SET : new HashSet(Arrays.asList(keys));
		overrides=Collections.EMPTY_LIST;
		hardLimit = Integer.MAX_VALUE;
	}
	/**
	 * Constructs a rule filter, blocking if no keys are given.
	 * @param keys - an array which maps the keys pass the rule filter.
	 * @param overrides - an array of outlier overrides which can undo the hard limit.
	 * @param hardLimit - the maximum number of measurements which can be added after entering a 
	 * stats collection block.
	 */
	public FilterRuleImpl(FilterKey[] keys, OutlierOverride[] overrides, int hardLimit){
		if(keys==null) {
			blocking = true;
		} else {
			blocking = keys.length == 0;
		}
		attrs = keys == null ? Collections.EMPTY_SET : new HashSet(Arrays.asList(keys));
		// overrides must not be null, because Arrays.asList throws NullPointerException for a null
		// array.
		this.overrides= new ArrayList(Arrays.asList(overrides));
		this.hardLimit = hardLimit;
	}
	
	/**
	 * returns the int hard limit for this filer rule.
	 * @return The hard limit to be returned.
	 */
	public int getHardLimit(){
		return hardLimit;
	}
	
	/**
	 * returns an array of the filter keys in this filter rule
	 * @return the array of filter keys contained within this filter rule.
	 */
	public FilterKey[] getFilterKeys(){
		return (FilterKey[])attrs.toArray(new FilterKey[attrs.size()]);
	}
	
	/**
	 * @return the array of outlier overrides contained within this filter rule.  
	 */
	public OutlierOverride[] getOutlierOverrides(){
		return (OutlierOverride[]) overrides.toArray(new OutlierOverride[overrides.size()]);
	}

	
	public boolean isFiltered(Object obj){
		// Anything that is not a Checkpoint is always filtered out.
		if(!(obj instanceof Checkpoint)){
			return true;
		}
		Checkpoint cp = (Checkpoint)obj;
		synchronized(this){
			// The lazy creation is synchronized here. The override state below is read and changed
			// under the same lock.
			if(keyMap == null){
				keyMap = new KeyMap(getFilterKeys());	
			}
		}
		
		//check outlier overrides first
		if(overrides.size()>0){
			synchronized(this){
			// Overrides are processed before counting, so the checkpoint that starts an instance
			// is itself counted and passes.
			processOverrides(cp);
			if(!activeInstances.isEmpty()){
				currentCheckpointCount++;
				// With hardLimit 2 and an instance active, the 1st and 2nd checkpoints pass. The
				// 3rd clears every instance and falls through to the normal rules. A limit of 0
				// lets none pass this way.
				if(currentCheckpointCount > hardLimit){
					activeInstances.clear();
					currentCheckpointCount = 0;
				}
			}
			if(!activeInstances.isEmpty()){
				// An active override lets the checkpoint through even when the rule is blocking or
				// no key matches.
				return false;
			}
			}
		}
		if(blocking){
			return true;
		}
		// A true result means filtered. A non-blocking rule passes only checkpoints that match one
		// of its keys.
		return !keyMap.contains(cp);
	}
	
	/**
	 * Top level method to process the checkpoint when determining what to do at an overridetime.
	 */
	private void processOverrides(Checkpoint cp){
		// On the first call, including the first after deserialization, each override is indexed
		// under every one of its starting keys.
		if(activeInstances == null){
			//this code should only fire at the beginning.
			activeInstances = new TypedMultimap();
			startingConditions = new TypedMultimap();
			Iterator it = overrides.iterator();
			while (it.hasNext()){
				OutlierOverride override = (OutlierOverride)it.next();
				FilterKey[] starts = override.getStarting();
				for(int i=0;i<starts.length;i++){
					//given an outlier, many of them will be keyed to the same
					//starting condition.
					startingConditions.put(starts[i],override);
				}
			}
		}
		// Stops are handled before starts. A checkpoint matching both a stopping and a starting
		// key of an override ends the running instance and then starts it again.
		unmapActiveOverrideKey(cp);
		mapOverrideKey(cp);
	}
	
	/**
	 * unmaps any relavent active overridekey from this checkpoint.
	 */
	private void unmapActiveOverrideKey(Checkpoint cp){
		Set potentialInstances = getMatchingKeys(activeInstances,cp);
		if(potentialInstances.size()>0){
			Set duplicateSet = new HashSet(potentialInstances);
			Iterator it = duplicateSet.iterator();
			while(it.hasNext()){
				InstanceInfo currentInstance = (InstanceInfo)it.next();
				FilterKey[] stopCondition = currentInstance.getOutlierOverride().getStopping();
				for(int i=0; i<stopCondition.length;i++){
					// The instance is removed from all of its stopping keys, not only the one
					// matched, so none of them still refers to it.
					activeInstances.remove(stopCondition[i], currentInstance);
				}
				this.removeKeyPermutations(cp); //drop any remaining active entries keyed by this checkpoint's filter keys
			}
		}
	}
	
	/**
	 * mapss any relavent active overridekey from this checkpoint.
	 */
	private void mapOverrideKey(Checkpoint cp){
		Set matchingStarts = getMatchingKeys(startingConditions,cp);
		if(matchingStarts.size()==0){
			//no actions on empty set.
			return;
		}
		Set currentInstances = getMatchingKeys(activeInstances,cp);
		Iterator it = matchingStarts.iterator();
		while(it.hasNext()){
			OutlierOverride override = (OutlierOverride) it.next();
			InstanceInfo potentialNewInstance = new InstanceInfo(override);
			// Skips an override that is already active under a key matching this checkpoint.
			if(currentInstances==null || ! currentInstances.contains(potentialNewInstance)){
				FilterKey[] stopConditions = override.getStopping();
				for(int stopIndex = 0; stopIndex < stopConditions.length;stopIndex++){
					// Registering the instance under every stopping key lets any one of them end
					// it.
					activeInstances.put(stopConditions[stopIndex], potentialNewInstance);
				}				
			}
		}
	}
	
	/**
	 * Returns whether or not this rule is blocking.  If blocking,
	 * {@link Checkpoint}s/{@link Measurement}s pass through this rule.
	 * If non-blocking (i.e. allowing), they do <i>not</i> pass through this
	 * rule.
	 * 
	 * @return <code>true</code> if and only if this rule is blocking.
	 */
	public boolean isBlocking() {
		return blocking;
	}
	
	/**
	 * removes all the permutations of a given checkpoints keys from the active instances
	 * of this.
	 * @param cp
	 */
	private void removeKeyPermutations(Checkpoint cp){
		if(activeInstances.isEmpty()){
			return;
		}
		Set filterKeys = keyMap.get(cp);
		Iterator it = filterKeys.iterator();
		while(it.hasNext()){
			FilterKey key = (FilterKey) it.next();
			// Drops every instance stored under the key, not just one.
			activeInstances.remove(key);
		}
	}
	
	private Set getMatchingKeys(TypedMultimap map, Checkpoint cp){
		// An empty map returns before keyMap is consulted. The returned set is immutable.
		if(map.isEmpty()){
			return Collections.EMPTY_SET;
		}
		HashSet results = new HashSet();
		// Matching goes through this rule's own filter keys. An override's starting or stopping
		// key only takes effect if it equals one of the keys in attrs; a blocking rule with no
		// keys never triggers an override.
		Set filterKeys = keyMap.get(cp);
		Iterator it = filterKeys.iterator();
		while(it.hasNext()){
			FilterKey key = (FilterKey) it.next();
			Set set = map.get(key);
			if(set !=null && set.size()>0){
				results.addAll(set);
			}
		}
		return results;
	}
	
}
