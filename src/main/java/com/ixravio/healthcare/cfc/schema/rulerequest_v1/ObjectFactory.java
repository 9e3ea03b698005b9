package com.ixravio.healthcare.cfc.schema.rulerequest_v1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB reads this registry when a context is built from the package name. Each create method tells
 * it which classes belong to the schema. A class that has no method here, and cannot be reached
 * from a listed class, is unknown to such a context and cannot be marshalled through it.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ixravio.healthcare.cfc.schema.rulerequest_v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RuleRequest }
     * 
     */
    public RuleRequest createRuleRequest() {
        // Every call returns a new object with all properties null. The factory keeps no fields,
        // so nothing is cached or shared, and two calls never return the same instance.
        return new RuleRequest();
    }

    /**
     * Create an instance of {@link Identifier }
     * 
     */
    public Identifier createIdentifier() {
        return new Identifier();
    }

    /**
     * Create an instance of {@link EligibilityResponseMessage }
     * 
     */
    public EligibilityResponseMessage createEligibilityResponseMessage() {
        return new EligibilityResponseMessage();
    }

    /**
     * Create an instance of {@link Encounter }
     * 
     */
    public Encounter createEncounter() {
        return new Encounter();
    }

    /**
     * Create an instance of {@link HealthPlan }
     * 
     */
    public HealthPlan createHealthPlan() {
        return new HealthPlan();
    }

    /**
     * Create an instance of {@link RequestCoverage }
     * 
     */
    public RequestCoverage createRequestCoverage() {
        return new RequestCoverage();
    }

    /**
     * Create an instance of {@link Originator }
     * 
     */
    public Originator createOriginator() {
        return new Originator();
    }

    /**
     * Create an instance of {@link EligibilityEventResults }
     * 
     */
    public EligibilityEventResults createEligibilityEventResults() {
        return new EligibilityEventResults();
    }

    /**
     * Create an instance of {@link EligibilityRuleResponse }
     * 
     */
    public EligibilityRuleResponse createEligibilityRuleResponse() {
        return new EligibilityRuleResponse();
    }

    /**
     * Create an instance of {@link RuleResponse }
     * 
     */
    public RuleResponse createRuleResponse() {
        return new RuleResponse();
    }

    /**
     * Create an instance of {@link RuleResult }
     * 
     */
    public RuleResult createRuleResult() {
        return new RuleResult();
    }

    /**
     * Create an instance of {@link ResponsePayer }
     * 
     */
    public ResponsePayer createResponsePayer() {
        return new ResponsePayer();
    }

    /**
     * Create an instance of {@link PayerIdentifier }
     * 
     */
    public PayerIdentifier createPayerIdentifier() {
        return new PayerIdentifier();
    }

    /**
     * Create an instance of {@link Contact }
     * 
     */
    public Contact createContact() {
        return new Contact();
    }

    /**
     * Create an instance of {@link Method }
     * 
     */
    public Method createMethod() {
        // Method is this package's class, not java.lang.reflect.Method. A file that imports both
        // must qualify one of them.
        return new Method();
    }

    /**
     * Create an instance of {@link ResponsePatient }
     * 
     */
    public ResponsePatient createResponsePatient() {
        return new ResponsePatient();
    }

    /**
     * Create an instance of {@link Address }
     * 
     */
    public Address createAddress() {
        return new Address();
    }

    /**
     * Create an instance of {@link MilitaryInformation }
     * 
     */
    public MilitaryInformation createMilitaryInformation() {
        return new MilitaryInformation();
    }

    /**
     * Create an instance of {@link ResponsePeriod }
     * 
     */
    public ResponsePeriod createResponsePeriod() {
        return new ResponsePeriod();
    }

    /**
     * Create an instance of {@link ResponseCoverage }
     * 
     */
    public ResponseCoverage createResponseCoverage() {
        return new ResponseCoverage();
    }

    /**
     * Create an instance of {@link ResponseSubscriber }
     * 
     */
    public ResponseSubscriber createResponseSubscriber() {
        return new ResponseSubscriber();
    }

    /**
     * Create an instance of {@link EligibilityRequester }
     * 
     */
    public EligibilityRequester createEligibilityRequester() {
        return new EligibilityRequester();
    }

    /**
     * Create an instance of {@link Name }
     * 
     */
    public Name createName() {
        return new Name();
    }

    /**
     * Create an instance of {@link BenefitDetail }
     * 
     */
    public BenefitDetail createBenefitDetail() {
        return new BenefitDetail();
    }

    /**
     * Create an instance of {@link SecondaryDiagnosis }
     * 
     */
    public SecondaryDiagnosis createSecondaryDiagnosis() {
        return new SecondaryDiagnosis();
    }

    /**
     * Create an instance of {@link ServiceDeliveryTerms }
     * 
     */
    public ServiceDeliveryTerms createServiceDeliveryTerms() {
        return new ServiceDeliveryTerms();
    }

    /**
     * Create an instance of {@link RejectInformation }
     * 
     */
    public RejectInformation createRejectInformation() {
        return new RejectInformation();
    }

    /**
     * Create an instance of {@link AdditionalBenefitInformation }
     * 
     */
    public AdditionalBenefitInformation createAdditionalBenefitInformation() {
        return new AdditionalBenefitInformation();
    }

    /**
     * Create an instance of {@link RelatedEntity }
     * 
     */
    public RelatedEntity createRelatedEntity() {
        return new RelatedEntity();
    }

    /**
     * Create an instance of {@link Derived }
     * 
     */
    public Derived createDerived() {
        return new Derived();
    }

    /**
     * Create an instance of {@link IndexFields }
     * 
     */
    public IndexFields createIndexFields() {
        return new IndexFields();
    }

    /**
     * Create an instance of {@link PatientIndex }
     * 
     */
    public PatientIndex createPatientIndex() {
        return new PatientIndex();
    }

    /**
     * Create an instance of {@link SubscriberIndex }
     * 
     */
    public SubscriberIndex createSubscriberIndex() {
        return new SubscriberIndex();
    }

    /**
     * Create an instance of {@link CoverageIndex }
     * 
     */
    public CoverageIndex createCoverageIndex() {
        return new CoverageIndex();
    }

    /**
     * Create an instance of {@link OtherPayer }
     * 
     */
    public OtherPayer createOtherPayer() {
        return new OtherPayer();
    }

    /**
     * Create an instance of {@link ManagedCareProvider }
     * 
     */
    public ManagedCareProvider createManagedCareProvider() {
        return new ManagedCareProvider();
    }

    /**
     * Create an instance of {@link PrimaryCareProvider }
     * 
     */
    public PrimaryCareProvider createPrimaryCareProvider() {
        return new PrimaryCareProvider();
    }

    /**
     * Create an instance of {@link Medicare }
     * 
     */
    public Medicare createMedicare() {
        return new Medicare();
    }

    /**
     * Create an instance of {@link DerivedCoverage }
     * 
     */
    public DerivedCoverage createDerivedCoverage() {
        return new DerivedCoverage();
    }

    /**
     * Create an instance of {@link Summary }
     * 
     */
    public Summary createSummary() {
        return new Summary();
    }

    /**
     * Create an instance of {@link ResponseBenefit }
     * 
     */
    public ResponseBenefit createResponseBenefit() {
        return new ResponseBenefit();
    }

    /**
     * Create an instance of {@link Network }
     * 
     */
    public Network createNetwork() {
        return new Network();
    }

    /**
     * Create an instance of {@link NetworkCoverage }
     * 
     */
    public NetworkCoverage createNetworkCoverage() {
        return new NetworkCoverage();
    }

    /**
     * Create an instance of {@link Detail }
     * 
     */
    public Detail createDetail() {
        return new Detail();
    }

    /**
     * Create an instance of {@link Service }
     * 
     */
    public Service createService() {
        return new Service();
    }

    /**
     * Create an instance of {@link Trace }
     * 
     */
    public Trace createTrace() {
        return new Trace();
    }

    /**
     * Create an instance of {@link SubApplication }
     * 
     */
    public SubApplication createSubApplication() {
        return new SubApplication();
    }

    /**
     * Create an instance of {@link Metadata }
     * 
     */
    public Metadata createMetadata() {
        return new Metadata();
    }

    /**
     * Create an instance of {@link EncounterIdentifier }
     * 
     */
    public EncounterIdentifier createEncounterIdentifier() {
        return new EncounterIdentifier();
    }

    /**
     * Create an instance of {@link RequestSubscriber }
     * 
     */
    public RequestSubscriber createRequestSubscriber() {
        return new RequestSubscriber();
    }

    /**
     * Create an instance of {@link User }
     * 
     */
    public User createUser() {
        return new User();
    }

    /**
     * Create an instance of {@link ProcessingFlag }
     * 
     */
    public ProcessingFlag createProcessingFlag() {
        return new ProcessingFlag();
    }

    /**
     * Create an instance of {@link RuleData }
     * 
     */
    public RuleData createRuleData() {
        return new RuleData();
    }

    /**
     * Create an instance of {@link Type }
     * 
     */
    public Type createType() {
        // Type is this package's class, not java.lang.reflect.Type. A file that imports both must
        // qualify one of them.
        return new Type();
    }

}
