/*
 * Copies an incoming eligibility rule request from the client model classes into a new graph of
 * rule-request schema objects, field by field, without changing any value. The public entry method
 * converts the top-level request and hands each branch (response message, encounter, health plan,
 * coverage, originator, identifiers) to a protected helper, and each helper calls narrower helpers
 * for its nested objects and lists. Every helper returns null for null input, builds a new target
 * object and passes each getter result straight to the matching setter. No shown helper leads back
 * to its own type, so how deep the conversion goes is bounded by how deeply the types nest. The
 * class declares no fields, so calls share no state and need no set order.
 */
package com.ixravio.ibus.cfc.eligibilityrules.service.mapper;

import com.ixravio.healthcare.cfc.schema.rulerequest_v1.AdditionalBenefitInformation;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Address;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.BenefitDetail;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Contact;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.CoverageIndex;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Derived;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.DerivedCoverage;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Detail;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.EligibilityRequester;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.EligibilityResponseMessage;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Encounter;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.EncounterIdentifier;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.HealthPlan;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Identifier;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.IndexFields;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.ManagedCareProvider;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Medicare;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Metadata;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Method;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.MilitaryInformation;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Name;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Network;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.NetworkCoverage;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Originator;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.OtherPayer;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.PatientIndex;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.PayerIdentifier;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.PrimaryCareProvider;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.ProcessingFlag;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.RejectInformation;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.RelatedEntity;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.RequestCoverage;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.RequestSubscriber;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.ResponseBenefit;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.ResponseCoverage;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.ResponsePatient;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.ResponsePayer;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.ResponsePeriod;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.ResponseSubscriber;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleData;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleRequest;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleResult;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.SecondaryDiagnosis;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Service;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.ServiceDeliveryTerms;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.SubApplication;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.SubscriberIndex;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Summary;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Trace;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.Type;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.User;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so callers can receive it through the CfcRuleRequestMapper
 * interface by injection. It has no fields, so a single instance carries nothing from one
 * conversion to the next. Each call constructs all of its target objects itself, so a result never
 * shares a target object with an earlier result.
 */
@Component
public class CfcRuleRequestMapperImpl implements CfcRuleRequestMapper {

    /**
     * Entry point for one conversion. A null request gives null rather than an empty schema
     * request, so callers must check the result. Otherwise the event name is copied directly and
     * each of the six other branches goes through its own helper. A branch that is null in the
     * source stays null in the result, because every helper returns null for null input, and the
     * remaining branches still convert.
     */
    @Override
    public RuleRequest convertRuleRequestClientToSchema(com.ixravio.ibus.cfc.eligibility.model.rules.RuleRequest ruleRequest) {
        if ( ruleRequest == null ) {
            return null;
        }

        // The schema RuleRequest is imported under the simple name, which is why the parameter's
        // client type is written in full and the new object needs a different local name.
        RuleRequest ruleRequest1 = new RuleRequest();

        ruleRequest1.setEventName( ruleRequest.getEventName() );
        // The response message is by far the deepest branch. Its helper walks payer, patient,
        // coverage, requester, derived data, service trace, benefit details and rejections, so
        // most of the work of one conversion happens under this call.
        ruleRequest1.setEligibilityResponseMessage( eligibilityResponseMessageToEligibilityResponseMessage( ruleRequest.getEligibilityResponseMessage() ) );
        ruleRequest1.setEncounter( encounterToEncounter( ruleRequest.getEncounter() ) );
        ruleRequest1.setHealthPlan( healthPlanToHealthPlan( ruleRequest.getHealthPlan() ) );
        // The request coverage carries the subscriber as typed on the request, which is separate
        // from the response subscriber reached through the response message.
        ruleRequest1.setCoverage( requestCoverageToRequestCoverage( ruleRequest.getCoverage() ) );
        ruleRequest1.setOriginator( originatorToOriginator( ruleRequest.getOriginator() ) );
        // The top-level identifiers reuse the same list helper as the patient, subscriber and
        // requester identifiers. An empty source list yields an empty list, not null; only a null
        // source list yields null.
        ruleRequest1.setIdentifiers( identifierListToIdentifierList( ruleRequest.getIdentifiers() ) );

        return ruleRequest1;
    }

    /**
     * Copies the type name and value of one payer identifier. This helper is called only from the
     * payer identifier list helper below.
     */
    protected PayerIdentifier payerIdentifierToPayerIdentifier(com.ixravio.ibus.cfc.eligibility.model.PayerIdentifier payerIdentifier) {
        if ( payerIdentifier == null ) {
            return null;
        }

        PayerIdentifier payerIdentifier1 = new PayerIdentifier();

        payerIdentifier1.setTypeName( payerIdentifier.getTypeName() );
        payerIdentifier1.setValue( payerIdentifier.getValue() );

        return payerIdentifier1;
    }

    /**
     * Converts a payer's identifier list element by element, keeping order and length. A null
     * element stays a null entry, because the element helper returns null for null input. For
     * example, a source list [A, null, B] becomes a three-entry list [A', null, B'].
     */
    protected List<PayerIdentifier> payerIdentifierListToPayerIdentifierList(List<com.ixravio.ibus.cfc.eligibility.model.PayerIdentifier> list) {
        if ( list == null ) {
            return null;
        }

        // Sizing the ArrayList to the source size lets every add fit without the list growing. A
        // size of zero is valid and gives an empty list.
        List<PayerIdentifier> list1 = new ArrayList<PayerIdentifier>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.PayerIdentifier payerIdentifier : list ) {
            list1.add( payerIdentifierToPayerIdentifier( payerIdentifier ) );
        }

        return list1;
    }

    /**
     * Copies the seven contact channels of one method: EDI access number, email, URL, fax, phone,
     * work phone and extension. No channel is required. A method that has only a phone number
     * comes out with the other six holding whatever the source getters returned.
     */
    protected Method methodToMethod(com.ixravio.ibus.cfc.eligibility.model.response.Method method) {
        if ( method == null ) {
            return null;
        }

        Method method1 = new Method();

        method1.setEdiAccessNumber( method.getEdiAccessNumber() );
        method1.setEmailAddress( method.getEmailAddress() );
        method1.setUrl( method.getUrl() );
        method1.setFaxNumber( method.getFaxNumber() );
        method1.setPhoneNumber( method.getPhoneNumber() );
        method1.setWorkPhoneNumber( method.getWorkPhoneNumber() );
        method1.setPhoneExtension( method.getPhoneExtension() );

        return method1;
    }

    /**
     * Builds the method list for one contact and is reached only from contactToContact. Each
     * contact therefore gets its own new list, even when two source contacts point at one list
     * object.
     */
    protected List<Method> methodListToMethodList(List<com.ixravio.ibus.cfc.eligibility.model.response.Method> list) {
        if ( list == null ) {
            return null;
        }

        List<Method> list1 = new ArrayList<Method>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.Method method : list ) {
            list1.add( methodToMethod( method ) );
        }

        return list1;
    }

    /**
     * Copies the contact name and converts its method list. A contact whose method list is null
     * keeps a null list in the result rather than an empty one.
     */
    protected Contact contactToContact(com.ixravio.ibus.cfc.eligibility.model.response.Contact contact) {
        if ( contact == null ) {
            return null;
        }

        Contact contact1 = new Contact();

        contact1.setName( contact.getName() );
        contact1.setMethods( methodListToMethodList( contact.getMethods() ) );

        return contact1;
    }

    /**
     * Serves both payer contacts and related-entity contacts, so a change here affects both
     * branches. Order and length follow the source, including null entries.
     */
    protected List<Contact> contactListToContactList(List<com.ixravio.ibus.cfc.eligibility.model.response.Contact> list) {
        if ( list == null ) {
            return null;
        }

        List<Contact> list1 = new ArrayList<Contact>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.Contact contact : list ) {
            list1.add( contactToContact( contact ) );
        }

        return list1;
    }

    /**
     * Copies the payer's internal identifier and organization name, then converts its identifier
     * list and its contact list through their list helpers. The two lists are converted
     * independently, so either can be null while the other is filled.
     */
    protected ResponsePayer responsePayerToResponsePayer(com.ixravio.ibus.cfc.eligibility.model.response.ResponsePayer responsePayer) {
        if ( responsePayer == null ) {
            return null;
        }

        ResponsePayer responsePayer1 = new ResponsePayer();

        responsePayer1.setInternalIdentifier( responsePayer.getInternalIdentifier() );
        responsePayer1.setOrganizationName( responsePayer.getOrganizationName() );
        responsePayer1.setIdentifiers( payerIdentifierListToPayerIdentifierList( responsePayer.getIdentifiers() ) );
        responsePayer1.setContacts( contactListToContactList( responsePayer.getContacts() ) );

        return responsePayer1;
    }

    /**
     * Copies the seven address fields unchanged. It is called for patient, response subscriber,
     * requester, related entity and request subscriber addresses. If two of these refer to one
     * source Address, each still gets its own new target Address, so the result never shares an
     * address instance between owners.
     */
    protected Address addressToAddress(com.ixravio.ibus.cfc.eligibility.model.Address address) {
        if ( address == null ) {
            return null;
        }

        Address address1 = new Address();

        address1.setLine1( address.getLine1() );
        address1.setLine2( address.getLine2() );
        address1.setCityName( address.getCityName() );
        address1.setStateOrProvinceCode( address.getStateOrProvinceCode() );
        address1.setPostalCode( address.getPostalCode() );
        address1.setCountryName( address.getCountryName() );
        address1.setCountryCode( address.getCountryCode() );

        return address1;
    }

    /**
     * Copies status, employment, affiliation, rank and both service dates as they stand. The code
     * compiles only because each getter's type fits its setter, so changing a field type on one
     * side requires the other side to follow.
     */
    protected MilitaryInformation militaryInformationToMilitaryInformation(com.ixravio.ibus.cfc.eligibility.model.response.MilitaryInformation militaryInformation) {
        if ( militaryInformation == null ) {
            return null;
        }

        MilitaryInformation militaryInformation1 = new MilitaryInformation();

        militaryInformation1.setStatusCode( militaryInformation.getStatusCode() );
        militaryInformation1.setEmploymentStatusCode( militaryInformation.getEmploymentStatusCode() );
        militaryInformation1.setServiceAffiliationCode( militaryInformation.getServiceAffiliationCode() );
        militaryInformation1.setServiceAffiliationDescription( militaryInformation.getServiceAffiliationDescription() );
        militaryInformation1.setServiceRankCode( militaryInformation.getServiceRankCode() );
        militaryInformation1.setServiceBeginDate( militaryInformation.getServiceBeginDate() );
        militaryInformation1.setServiceEndDate( militaryInformation.getServiceEndDate() );

        return militaryInformation1;
    }

    /**
     * Copies the value and type code of one generic identifier. Through the list helper below it
     * serves the top-level, patient, response subscriber and requester identifier lists.
     */
    protected Identifier identifierToIdentifier(com.ixravio.ibus.cfc.eligibility.model.Identifier identifier) {
        if ( identifier == null ) {
            return null;
        }

        Identifier identifier1 = new Identifier();

        identifier1.setValue( identifier.getValue() );
        identifier1.setTypeCode( identifier.getTypeCode() );

        return identifier1;
    }

    /**
     * A single list helper serves all four identifier lists, so every one of them follows the same
     * rules for null lists and null entries.
     */
    protected List<Identifier> identifierListToIdentifierList(List<com.ixravio.ibus.cfc.eligibility.model.Identifier> list) {
        if ( list == null ) {
            return null;
        }

        List<Identifier> list1 = new ArrayList<Identifier>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.Identifier identifier : list ) {
            list1.add( identifierToIdentifier( identifier ) );
        }

        return list1;
    }

    /**
     * Copies a period's type code, its single date and its begin and end dates together. Nothing
     * here chooses between the single date and the range; whichever the source set arrives set in
     * the target.
     */
    protected ResponsePeriod responsePeriodToResponsePeriod(com.ixravio.ibus.cfc.eligibility.model.response.ResponsePeriod responsePeriod) {
        if ( responsePeriod == null ) {
            return null;
        }

        ResponsePeriod responsePeriod1 = new ResponsePeriod();

        responsePeriod1.setTypeCode( responsePeriod.getTypeCode() );
        responsePeriod1.setDate( responsePeriod.getDate() );
        responsePeriod1.setBeginDate( responsePeriod.getBeginDate() );
        responsePeriod1.setEndDate( responsePeriod.getEndDate() );

        return responsePeriod1;
    }

    /**
     * Has six call sites: patient periods and coverage periods, response subscriber periods and
     * coverage periods, the derived coverage period and benefit detail periods. Any change to list
     * handling here changes all six.
     */
    protected List<ResponsePeriod> responsePeriodListToResponsePeriodList(List<com.ixravio.ibus.cfc.eligibility.model.response.ResponsePeriod> list) {
        if ( list == null ) {
            return null;
        }

        List<ResponsePeriod> list1 = new ArrayList<ResponsePeriod>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.ResponsePeriod responsePeriod : list ) {
            list1.add( responsePeriodToResponsePeriod( responsePeriod ) );
        }

        return list1;
    }

    /**
     * Copies the patient's demographic, plan, card and program identifier fields directly. The
     * address, military information, additional identifiers and both period lists are handed to
     * helpers. Periods and coverage periods go through the same helper but into separate new
     * lists, so they never alias even if the source returns one list for both.
     */
    protected ResponsePatient responsePatientToResponsePatient(com.ixravio.ibus.cfc.eligibility.model.response.ResponsePatient responsePatient) {
        if ( responsePatient == null ) {
            return null;
        }

        ResponsePatient responsePatient1 = new ResponsePatient();

        responsePatient1.setInternalIdentifier( responsePatient.getInternalIdentifier() );
        responsePatient1.setInquiryDifferenceIndicator( responsePatient.getInquiryDifferenceIndicator() );
        responsePatient1.setMedicalRecordNumber( responsePatient.getMedicalRecordNumber() );
        responsePatient1.setMedicalRecordNumberIssuerIdentifier( responsePatient.getMedicalRecordNumberIssuerIdentifier() );
        responsePatient1.setSocialSecurityNumber( responsePatient.getSocialSecurityNumber() );
        responsePatient1.setFirstName( responsePatient.getFirstName() );
        responsePatient1.setMiddleName( responsePatient.getMiddleName() );
        responsePatient1.setLastName( responsePatient.getLastName() );
        responsePatient1.setNameSuffix( responsePatient.getNameSuffix() );
        responsePatient1.setGenderCode( responsePatient.getGenderCode() );
        responsePatient1.setBirthDate( responsePatient.getBirthDate() );
        responsePatient1.setBirthOrderNumber( responsePatient.getBirthOrderNumber() );
        // A patient with no address keeps a null address in the result, while its other fields are
        // still copied.
        responsePatient1.setAddress( addressToAddress( responsePatient.getAddress() ) );
        responsePatient1.setMilitaryInformation( militaryInformationToMilitaryInformation( responsePatient.getMilitaryInformation() ) );
        responsePatient1.setHealthPlanIdentifierValue( responsePatient.getHealthPlanIdentifierValue() );
        responsePatient1.setHealthPlanName( responsePatient.getHealthPlanName() );
        responsePatient1.setNetworkIdentifierValue( responsePatient.getNetworkIdentifierValue() );
        responsePatient1.setNetworkName( responsePatient.getNetworkName() );
        responsePatient1.setHealthPlanGroupName( responsePatient.getHealthPlanGroupName() );
        responsePatient1.setHealthPlanGroupNumber( responsePatient.getHealthPlanGroupNumber() );
        responsePatient1.setPayerCaseNumber( responsePatient.getPayerCaseNumber() );
        responsePatient1.setIdentityCardSerialNumber( responsePatient.getIdentityCardSerialNumber() );
        responsePatient1.setIdentityCardNumber( responsePatient.getIdentityCardNumber() );
        responsePatient1.setPolicyIdentifier( responsePatient.getPolicyIdentifier() );
        responsePatient1.setAgencyClaimNumber( responsePatient.getAgencyClaimNumber() );
        responsePatient1.setMedicareBeneficiaryIdentifier( responsePatient.getMedicareBeneficiaryIdentifier() );
        responsePatient1.setMedicaidNumber( responsePatient.getMedicaidNumber() );
        responsePatient1.setFamilyUnitNumber( responsePatient.getFamilyUnitNumber() );
        responsePatient1.setClassOfContractCode( responsePatient.getClassOfContractCode() );
        responsePatient1.setPractitionerHealthcareProviderTaxonomyCode( responsePatient.getPractitionerHealthcareProviderTaxonomyCode() );
        responsePatient1.setPractitionerRoleCode( responsePatient.getPractitionerRoleCode() );
        responsePatient1.setAdditionalIdentifiers( identifierListToIdentifierList( responsePatient.getAdditionalIdentifiers() ) );
        responsePatient1.setPeriods( responsePeriodListToResponsePeriodList( responsePatient.getPeriods() ) );
        responsePatient1.setCoveragePeriods( responsePeriodListToResponsePeriodList( responsePatient.getCoveragePeriods() ) );

        return responsePatient1;
    }

    /**
     * Mirrors the patient mapping field for field, including address, military information, both
     * period lists and additional identifiers, with the setters listed in a different order. A
     * field added to one of the two sides likely needs adding to the other to keep them alike.
     */
    protected ResponseSubscriber responseSubscriberToResponseSubscriber(com.ixravio.ibus.cfc.eligibility.model.response.ResponseSubscriber responseSubscriber) {
        if ( responseSubscriber == null ) {
            return null;
        }

        ResponseSubscriber responseSubscriber1 = new ResponseSubscriber();

        responseSubscriber1.setInquiryDifferenceIndicator( responseSubscriber.getInquiryDifferenceIndicator() );
        responseSubscriber1.setInternalIdentifier( responseSubscriber.getInternalIdentifier() );
        responseSubscriber1.setSocialSecurityNumber( responseSubscriber.getSocialSecurityNumber() );
        responseSubscriber1.setFirstName( responseSubscriber.getFirstName() );
        responseSubscriber1.setMiddleName( responseSubscriber.getMiddleName() );
        responseSubscriber1.setLastName( responseSubscriber.getLastName() );
        responseSubscriber1.setNameSuffix( responseSubscriber.getNameSuffix() );
        responseSubscriber1.setGenderCode( responseSubscriber.getGenderCode() );
        responseSubscriber1.setBirthDate( responseSubscriber.getBirthDate() );
        responseSubscriber1.setBirthOrderNumber( responseSubscriber.getBirthOrderNumber() );
        responseSubscriber1.setAddress( addressToAddress( responseSubscriber.getAddress() ) );
        responseSubscriber1.setMedicalRecordNumber( responseSubscriber.getMedicalRecordNumber() );
        responseSubscriber1.setMedicalRecordNumberIssuerIdentifier( responseSubscriber.getMedicalRecordNumberIssuerIdentifier() );
        responseSubscriber1.setMilitaryInformation( militaryInformationToMilitaryInformation( responseSubscriber.getMilitaryInformation() ) );
        responseSubscriber1.setHealthPlanIdentifierValue( responseSubscriber.getHealthPlanIdentifierValue() );
        responseSubscriber1.setHealthPlanName( responseSubscriber.getHealthPlanName() );
        responseSubscriber1.setNetworkIdentifierValue( responseSubscriber.getNetworkIdentifierValue() );
        responseSubscriber1.setNetworkName( responseSubscriber.getNetworkName() );
        responseSubscriber1.setHealthPlanGroupName( responseSubscriber.getHealthPlanGroupName() );
        responseSubscriber1.setHealthPlanGroupNumber( responseSubscriber.getHealthPlanGroupNumber() );
        responseSubscriber1.setPayerCaseNumber( responseSubscriber.getPayerCaseNumber() );
        responseSubscriber1.setIdentityCardSerialNumber( responseSubscriber.getIdentityCardSerialNumber() );
        responseSubscriber1.setIdentityCardNumber( responseSubscriber.getIdentityCardNumber() );
        responseSubscriber1.setPolicyIdentifier( responseSubscriber.getPolicyIdentifier() );
        responseSubscriber1.setAgencyClaimNumber( responseSubscriber.getAgencyClaimNumber() );
        responseSubscriber1.setMedicareBeneficiaryIdentifier( responseSubscriber.getMedicareBeneficiaryIdentifier() );
        responseSubscriber1.setMedicaidNumber( responseSubscriber.getMedicaidNumber() );
        responseSubscriber1.setFamilyUnitNumber( responseSubscriber.getFamilyUnitNumber() );
        responseSubscriber1.setClassOfContractCode( responseSubscriber.getClassOfContractCode() );
        responseSubscriber1.setPractitionerHealthcareProviderTaxonomyCode( responseSubscriber.getPractitionerHealthcareProviderTaxonomyCode() );
        responseSubscriber1.setPractitionerRoleCode( responseSubscriber.getPractitionerRoleCode() );
        responseSubscriber1.setPeriods( responsePeriodListToResponsePeriodList( responseSubscriber.getPeriods() ) );
        responseSubscriber1.setCoveragePeriods( responsePeriodListToResponsePeriodList( responseSubscriber.getCoveragePeriods() ) );
        responseSubscriber1.setAdditionalIdentifiers( identifierListToIdentifierList( responseSubscriber.getAdditionalIdentifiers() ) );

        return responseSubscriber1;
    }

    /**
     * Copies the four subscriber-level values kept on the coverage itself and converts the nested
     * subscriber. A coverage that has no subscriber object still carries its member identifier,
     * health identifier, card issue date and relationship code.
     */
    protected ResponseCoverage responseCoverageToResponseCoverage(com.ixravio.ibus.cfc.eligibility.model.response.ResponseCoverage responseCoverage) {
        if ( responseCoverage == null ) {
            return null;
        }

        ResponseCoverage responseCoverage1 = new ResponseCoverage();

        responseCoverage1.setSubscriberMemberIdentifier( responseCoverage.getSubscriberMemberIdentifier() );
        responseCoverage1.setSubscriberStandardUsUniquePersonalHealthIdentifier( responseCoverage.getSubscriberStandardUsUniquePersonalHealthIdentifier() );
        responseCoverage1.setSubscriberInsuranceCardIssueDate( responseCoverage.getSubscriberInsuranceCardIssueDate() );
        responseCoverage1.setSubscriberPatientRelationshipToSubscriberCode( responseCoverage.getSubscriberPatientRelationshipToSubscriberCode() );
        // The subscriber is converted by the response subscriber helper, not the request
        // subscriber helper, because this is the payer-returned coverage.
        responseCoverage1.setSubscriber( responseSubscriberToResponseSubscriber( responseCoverage.getSubscriber() ) );

        return responseCoverage1;
    }

    /**
     * Copies the four name parts. It is used for the requester's and related entities' person
     * names. When a source leaves the person name null, for example where only an organization
     * name is given, the result holds null here.
     */
    protected Name nameToName(com.ixravio.ibus.cfc.eligibility.model.Name name) {
        if ( name == null ) {
            return null;
        }

        Name name1 = new Name();

        name1.setFirstName( name.getFirstName() );
        name1.setMiddleName( name.getMiddleName() );
        name1.setLastName( name.getLastName() );
        name1.setNameSuffix( name.getNameSuffix() );

        return name1;
    }

    /**
     * Copies the requester's provider, payer, license, network and other identification numbers
     * one to one, converts the address and person name, and converts the generic identifier list.
     * Organization name and person name are both carried, so a requester can arrive with either or
     * both set; no choice is made between them here.
     */
    protected EligibilityRequester eligibilityRequesterToEligibilityRequester(com.ixravio.ibus.cfc.eligibility.model.EligibilityRequester eligibilityRequester) {
        if ( eligibilityRequester == null ) {
            return null;
        }

        EligibilityRequester eligibilityRequester1 = new EligibilityRequester();

        eligibilityRequester1.setNationalProviderIdentifier( eligibilityRequester.getNationalProviderIdentifier() );
        eligibilityRequester1.setTaxIdNumber( eligibilityRequester.getTaxIdNumber() );
        eligibilityRequester1.setEmployerIdentificationNumber( eligibilityRequester.getEmployerIdentificationNumber() );
        eligibilityRequester1.setHealthcareProviderTaxonomyCode( eligibilityRequester.getHealthcareProviderTaxonomyCode() );
        eligibilityRequester1.setSocialSecurityNumber( eligibilityRequester.getSocialSecurityNumber() );
        eligibilityRequester1.setPayerIdentifier( eligibilityRequester.getPayerIdentifier() );
        eligibilityRequester1.setPharmacyProcessorNumber( eligibilityRequester.getPharmacyProcessorNumber() );
        eligibilityRequester1.setServiceProviderNumber( eligibilityRequester.getServiceProviderNumber() );
        eligibilityRequester1.setNationalPlanIdentifier( eligibilityRequester.getNationalPlanIdentifier() );
        eligibilityRequester1.setStateLicenseNumber( eligibilityRequester.getStateLicenseNumber() );
        eligibilityRequester1.setStateLicenseNumberStateCode( eligibilityRequester.getStateLicenseNumberStateCode() );
        eligibilityRequester1.setMedicareProviderNumber( eligibilityRequester.getMedicareProviderNumber() );
        eligibilityRequester1.setMedicaidProviderNumber( eligibilityRequester.getMedicaidProviderNumber() );
        eligibilityRequester1.setFacilityIdNumber( eligibilityRequester.getFacilityIdNumber() );
        eligibilityRequester1.setPersonalIdNumber( eligibilityRequester.getPersonalIdNumber() );
        eligibilityRequester1.setContractNumber( eligibilityRequester.getContractNumber() );
        eligibilityRequester1.setElectronicDevicePinNumber( eligibilityRequester.getElectronicDevicePinNumber() );
        eligibilityRequester1.setSubmitterIdentificationNumber( eligibilityRequester.getSubmitterIdentificationNumber() );
        eligibilityRequester1.setUserIdentifier( eligibilityRequester.getUserIdentifier() );
        eligibilityRequester1.setProviderPlanNetworkIdentificationNumber( eligibilityRequester.getProviderPlanNetworkIdentificationNumber() );
        eligibilityRequester1.setFacilityNetworkIdentificationNumber( eligibilityRequester.getFacilityNetworkIdentificationNumber() );
        eligibilityRequester1.setPriorIdentifierNumber( eligibilityRequester.getPriorIdentifierNumber() );
        // Address and person name are the only nested objects in the requester; every other field
        // goes across as the getter returns it.
        eligibilityRequester1.setAddress( addressToAddress( eligibilityRequester.getAddress() ) );
        eligibilityRequester1.setCategoryCode( eligibilityRequester.getCategoryCode() );
        eligibilityRequester1.setTypeCode( eligibilityRequester.getTypeCode() );
        eligibilityRequester1.setOrganizationName( eligibilityRequester.getOrganizationName() );
        eligibilityRequester1.setPersonName( nameToName( eligibilityRequester.getPersonName() ) );
        eligibilityRequester1.setRoleCode( eligibilityRequester.getRoleCode() );
        eligibilityRequester1.setIdentifiers( identifierListToIdentifierList( eligibilityRequester.getIdentifiers() ) );

        return eligibilityRequester1;
    }

    /**
     * Copies the seven patient search fields of the derived index. Unlike the full patient
     * mapping, it has no nested objects or lists, so it cannot fail part way through a child
     * conversion.
     */
    protected PatientIndex patientIndexToPatientIndex(com.ixravio.ibus.cfc.eligibility.model.response.PatientIndex patientIndex) {
        if ( patientIndex == null ) {
            return null;
        }

        PatientIndex patientIndex1 = new PatientIndex();

        patientIndex1.setFirstName( patientIndex.getFirstName() );
        patientIndex1.setMiddleName( patientIndex.getMiddleName() );
        patientIndex1.setLastName( patientIndex.getLastName() );
        patientIndex1.setNameSuffix( patientIndex.getNameSuffix() );
        patientIndex1.setBirthDate( patientIndex.getBirthDate() );
        patientIndex1.setGenderCode( patientIndex.getGenderCode() );
        patientIndex1.setSocialSecurityNumber( patientIndex.getSocialSecurityNumber() );

        return patientIndex1;
    }

    /**
     * Copies the ten subscriber search fields of the derived index, including member number, group
     * number and the patient's relationship code, all as plain values with no nested helpers.
     */
    protected SubscriberIndex subscriberIndexToSubscriberIndex(com.ixravio.ibus.cfc.eligibility.model.response.SubscriberIndex subscriberIndex) {
        if ( subscriberIndex == null ) {
            return null;
        }

        SubscriberIndex subscriberIndex1 = new SubscriberIndex();

        subscriberIndex1.setMemberNumber( subscriberIndex.getMemberNumber() );
        subscriberIndex1.setHealthPlanGroupNumber( subscriberIndex.getHealthPlanGroupNumber() );
        subscriberIndex1.setFirstName( subscriberIndex.getFirstName() );
        subscriberIndex1.setMiddleName( subscriberIndex.getMiddleName() );
        subscriberIndex1.setLastName( subscriberIndex.getLastName() );
        subscriberIndex1.setNameSuffix( subscriberIndex.getNameSuffix() );
        subscriberIndex1.setBirthDate( subscriberIndex.getBirthDate() );
        subscriberIndex1.setGenderCode( subscriberIndex.getGenderCode() );
        subscriberIndex1.setSocialSecurityNumber( subscriberIndex.getSocialSecurityNumber() );
        subscriberIndex1.setPatientRelationshipToSubscriberCode( subscriberIndex.getPatientRelationshipToSubscriberCode() );

        return subscriberIndex1;
    }

    /**
     * Copies coverage status, period type, start and stop dates, plan type code and plan coverage
     * description. Start and stop go across exactly as given.
     */
    protected CoverageIndex coverageIndexToCoverageIndex(com.ixravio.ibus.cfc.eligibility.model.response.CoverageIndex coverageIndex) {
        if ( coverageIndex == null ) {
            return null;
        }

        CoverageIndex coverageIndex1 = new CoverageIndex();

        coverageIndex1.setStatusCode( coverageIndex.getStatusCode() );
        coverageIndex1.setPeriodTypeCode( coverageIndex.getPeriodTypeCode() );
        coverageIndex1.setStartDate( coverageIndex.getStartDate() );
        coverageIndex1.setStopDate( coverageIndex.getStopDate() );
        coverageIndex1.setHealthPlanTypeCode( coverageIndex.getHealthPlanTypeCode() );
        coverageIndex1.setHealthPlanCoverageDescription( coverageIndex.getHealthPlanCoverageDescription() );

        return coverageIndex1;
    }

    /**
     * Copies the managed care provider's name, member identifier, group number and its period type
     * with start and stop dates.
     */
    protected ManagedCareProvider managedCareProviderToManagedCareProvider(com.ixravio.ibus.cfc.eligibility.model.response.ManagedCareProvider managedCareProvider) {
        if ( managedCareProvider == null ) {
            return null;
        }

        ManagedCareProvider managedCareProvider1 = new ManagedCareProvider();

        managedCareProvider1.setName( managedCareProvider.getName() );
        managedCareProvider1.setMemberIdentifier( managedCareProvider.getMemberIdentifier() );
        managedCareProvider1.setHealthPlanGroupNumber( managedCareProvider.getHealthPlanGroupNumber() );
        managedCareProvider1.setPeriodTypeCode( managedCareProvider.getPeriodTypeCode() );
        managedCareProvider1.setStartDate( managedCareProvider.getStartDate() );
        managedCareProvider1.setStopDate( managedCareProvider.getStopDate() );

        return managedCareProvider1;
    }

    /**
     * Copies display name, phone number and the period type with start and stop dates for the
     * primary care provider.
     */
    protected PrimaryCareProvider primaryCareProviderToPrimaryCareProvider(com.ixravio.ibus.cfc.eligibility.model.response.PrimaryCareProvider primaryCareProvider) {
        if ( primaryCareProvider == null ) {
            return null;
        }

        PrimaryCareProvider primaryCareProvider1 = new PrimaryCareProvider();

        primaryCareProvider1.setDisplayName( primaryCareProvider.getDisplayName() );
        primaryCareProvider1.setPhoneNumber( primaryCareProvider.getPhoneNumber() );
        primaryCareProvider1.setPeriodTypeCode( primaryCareProvider.getPeriodTypeCode() );
        primaryCareProvider1.setStartDate( primaryCareProvider.getStartDate() );
        primaryCareProvider1.setStopDate( primaryCareProvider.getStopDate() );

        return primaryCareProvider1;
    }

    /**
     * Serves both Medicare Part A and Part B in the index mapping. Each call makes its own target,
     * so the two parts never alias one object, even when the source returns the same Medicare
     * object for both.
     */
    protected Medicare medicareToMedicare(com.ixravio.ibus.cfc.eligibility.model.response.Medicare medicare) {
        if ( medicare == null ) {
            return null;
        }

        Medicare medicare1 = new Medicare();

        medicare1.setCoverageStatusCode( medicare.getCoverageStatusCode() );
        medicare1.setPeriodTypeCode( medicare.getPeriodTypeCode() );
        medicare1.setStartDate( medicare.getStartDate() );
        medicare1.setStopDate( medicare.getStopDate() );

        return medicare1;
    }

    /**
     * Copies the other payer's name, member identifier, group number, period with start and stop,
     * plan type code and plan description.
     */
    protected OtherPayer otherPayerToOtherPayer(com.ixravio.ibus.cfc.eligibility.model.response.OtherPayer otherPayer) {
        if ( otherPayer == null ) {
            return null;
        }

        OtherPayer otherPayer1 = new OtherPayer();

        otherPayer1.setPayerName( otherPayer.getPayerName() );
        otherPayer1.setMemberIdentifier( otherPayer.getMemberIdentifier() );
        otherPayer1.setHealthPlanGroupNumber( otherPayer.getHealthPlanGroupNumber() );
        otherPayer1.setPeriodTypeCode( otherPayer.getPeriodTypeCode() );
        otherPayer1.setStartDate( otherPayer.getStartDate() );
        otherPayer1.setStopDate( otherPayer.getStopDate() );
        otherPayer1.setHealthPlanTypeCode( otherPayer.getHealthPlanTypeCode() );
        otherPayer1.setHealthPlanDescription( otherPayer.getHealthPlanDescription() );

        return otherPayer1;
    }

    /**
     * Keeps the other payers in source order, so any priority carried by position in the source
     * list carries over to the target.
     */
    protected List<OtherPayer> otherPayerListToOtherPayerList(List<com.ixravio.ibus.cfc.eligibility.model.response.OtherPayer> list) {
        if ( list == null ) {
            return null;
        }

        List<OtherPayer> list1 = new ArrayList<OtherPayer>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.OtherPayer otherPayer : list ) {
            list1.add( otherPayerToOtherPayer( otherPayer ) );
        }

        return list1;
    }

    /**
     * Assembles the derived index from its nested mappings plus the reason code. A missing part,
     * such as no primary care provider, becomes null in the target while the rest still converts.
     */
    protected IndexFields indexFieldsToIndexFields(com.ixravio.ibus.cfc.eligibility.model.response.IndexFields indexFields) {
        if ( indexFields == null ) {
            return null;
        }

        IndexFields indexFields1 = new IndexFields();

        indexFields1.setPatient( patientIndexToPatientIndex( indexFields.getPatient() ) );
        indexFields1.setSubscriber( subscriberIndexToSubscriberIndex( indexFields.getSubscriber() ) );
        indexFields1.setCoverage( coverageIndexToCoverageIndex( indexFields.getCoverage() ) );
        indexFields1.setReasonCode( indexFields.getReasonCode() );
        indexFields1.setManagedCareProvider( managedCareProviderToManagedCareProvider( indexFields.getManagedCareProvider() ) );
        indexFields1.setPrimaryCareProvider( primaryCareProviderToPrimaryCareProvider( indexFields.getPrimaryCareProvider() ) );
        // Part A and Part B use the same helper on different source fields, so a source with only
        // Part A set gives a null Part B.
        indexFields1.setMedicarePartA( medicareToMedicare( indexFields.getMedicarePartA() ) );
        indexFields1.setMedicarePartB( medicareToMedicare( indexFields.getMedicarePartB() ) );
        indexFields1.setOtherPayers( otherPayerListToOtherPayerList( indexFields.getOtherPayers() ) );

        return indexFields1;
    }

    /**
     * Copies fourteen plan, network, card and program identifiers of the derived coverage, then
     * converts its period field, which is a list, through the shared period list helper.
     */
    protected DerivedCoverage derivedCoverageToDerivedCoverage(com.ixravio.ibus.cfc.eligibility.model.response.DerivedCoverage derivedCoverage) {
        if ( derivedCoverage == null ) {
            return null;
        }

        DerivedCoverage derivedCoverage1 = new DerivedCoverage();

        derivedCoverage1.setHealthPlanIdentifierValue( derivedCoverage.getHealthPlanIdentifierValue() );
        derivedCoverage1.setHealthPlanName( derivedCoverage.getHealthPlanName() );
        derivedCoverage1.setNetworkIdentifierValue( derivedCoverage.getNetworkIdentifierValue() );
        derivedCoverage1.setNetworkName( derivedCoverage.getNetworkName() );
        derivedCoverage1.setHealthPlanGroupName( derivedCoverage.getHealthPlanGroupName() );
        derivedCoverage1.setHealthPlanGroupNumber( derivedCoverage.getHealthPlanGroupNumber() );
        derivedCoverage1.setPayerCaseNumber( derivedCoverage.getPayerCaseNumber() );
        derivedCoverage1.setFamilyUnitNumber( derivedCoverage.getFamilyUnitNumber() );
        derivedCoverage1.setIdentityCardSerialNumber( derivedCoverage.getIdentityCardSerialNumber() );
        derivedCoverage1.setIdentityCardNumber( derivedCoverage.getIdentityCardNumber() );
        derivedCoverage1.setPolicyIdentifier( derivedCoverage.getPolicyIdentifier() );
        derivedCoverage1.setAgencyClaimNumber( derivedCoverage.getAgencyClaimNumber() );
        derivedCoverage1.setMedicareBeneficiaryIdentifier( derivedCoverage.getMedicareBeneficiaryIdentifier() );
        derivedCoverage1.setMedicaidNumber( derivedCoverage.getMedicaidNumber() );
        derivedCoverage1.setPeriod( responsePeriodListToResponsePeriodList( derivedCoverage.getPeriod() ) );

        return derivedCoverage1;
    }

    /**
     * Copies one benefit detail entry. The monetary amount, percent and quantity are passed
     * through with no rounding or unit change, and the authorization code and dates go across
     * unchanged.
     */
    protected Detail detailToDetail(com.ixravio.ibus.cfc.eligibility.model.response.Detail detail) {
        if ( detail == null ) {
            return null;
        }

        Detail detail1 = new Detail();

        detail1.setAuthorizationRequiredCode( detail.getAuthorizationRequiredCode() );
        detail1.setMonetaryAmount( detail.getMonetaryAmount() );
        detail1.setPercent( detail.getPercent() );
        detail1.setPeriodTypeCode( detail.getPeriodTypeCode() );
        detail1.setQuantityTypeCode( detail.getQuantityTypeCode() );
        detail1.setQuantity( detail.getQuantity() );
        detail1.setDate( detail.getDate() );
        detail1.setBeginDate( detail.getBeginDate() );
        detail1.setEndDate( detail.getEndDate() );
        detail1.setIdentifier( detail.getIdentifier() );

        return detail1;
    }

    /**
     * Each Detail in the list becomes a new target Detail in the same position, so a network
     * coverage with three details yields a three-entry list.
     */
    protected List<Detail> detailListToDetailList(List<com.ixravio.ibus.cfc.eligibility.model.response.Detail> list) {
        if ( list == null ) {
            return null;
        }

        List<Detail> list1 = new ArrayList<Detail>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.Detail detail : list ) {
            list1.add( detailToDetail( detail ) );
        }

        return list1;
    }

    /**
     * Copies the coverage level code and converts the detail list, the innermost level of the
     * summary, benefit, network, coverage and detail chain.
     */
    protected NetworkCoverage networkCoverageToNetworkCoverage(com.ixravio.ibus.cfc.eligibility.model.response.NetworkCoverage networkCoverage) {
        if ( networkCoverage == null ) {
            return null;
        }

        NetworkCoverage networkCoverage1 = new NetworkCoverage();

        networkCoverage1.setLevelCode( networkCoverage.getLevelCode() );
        networkCoverage1.setDetail( detailListToDetailList( networkCoverage.getDetail() ) );

        return networkCoverage1;
    }

    /**
     * Converts a network's coverage list in order. Each element turns into a new NetworkCoverage
     * with its own new detail list.
     */
    protected List<NetworkCoverage> networkCoverageListToNetworkCoverageList(List<com.ixravio.ibus.cfc.eligibility.model.response.NetworkCoverage> list) {
        if ( list == null ) {
            return null;
        }

        List<NetworkCoverage> list1 = new ArrayList<NetworkCoverage>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.NetworkCoverage networkCoverage : list ) {
            list1.add( networkCoverageToNetworkCoverage( networkCoverage ) );
        }

        return list1;
    }

    /**
     * Copies the in-network code and converts the coverage list. A network with a null coverage
     * list keeps null rather than an empty list.
     */
    protected Network networkToNetwork(com.ixravio.ibus.cfc.eligibility.model.response.Network network) {
        if ( network == null ) {
            return null;
        }

        Network network1 = new Network();

        network1.setInHealthPlanNetworkCode( network.getInHealthPlanNetworkCode() );
        network1.setCoverages( networkCoverageListToNetworkCoverageList( network.getCoverages() ) );

        return network1;
    }

    /**
     * For example, a summary with two benefits that each have three networks produces six new
     * Network objects across the calls to this helper.
     */
    protected List<Network> networkListToNetworkList(List<com.ixravio.ibus.cfc.eligibility.model.response.Network> list) {
        if ( list == null ) {
            return null;
        }

        List<Network> list1 = new ArrayList<Network>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.Network network : list ) {
            list1.add( networkToNetwork( network ) );
        }

        return list1;
    }

    /**
     * Copies the benefit type code and converts the network list, one step in the summary chain
     * where each level is its own list.
     */
    protected ResponseBenefit responseBenefitToResponseBenefit(com.ixravio.ibus.cfc.eligibility.model.response.ResponseBenefit responseBenefit) {
        if ( responseBenefit == null ) {
            return null;
        }

        ResponseBenefit responseBenefit1 = new ResponseBenefit();

        responseBenefit1.setTypeCode( responseBenefit.getTypeCode() );
        responseBenefit1.setNetworks( networkListToNetworkList( responseBenefit.getNetworks() ) );

        return responseBenefit1;
    }

    /**
     * Converts a summary's benefit list element by element. Null entries stay null in place, so
     * positions line up with the source.
     */
    protected List<ResponseBenefit> responseBenefitListToResponseBenefitList(List<com.ixravio.ibus.cfc.eligibility.model.response.ResponseBenefit> list) {
        if ( list == null ) {
            return null;
        }

        List<ResponseBenefit> list1 = new ArrayList<ResponseBenefit>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.ResponseBenefit responseBenefit : list ) {
            list1.add( responseBenefitToResponseBenefit( responseBenefit ) );
        }

        return list1;
    }

    /**
     * Copies service type, procedure code and range end, copies the procedure modifier strings,
     * and converts the benefit list.
     */
    protected Summary summaryToSummary(com.ixravio.ibus.cfc.eligibility.model.response.Summary summary) {
        if ( summary == null ) {
            return null;
        }

        Summary summary1 = new Summary();

        summary1.setServiceTypeCode( summary.getServiceTypeCode() );
        summary1.setProcedureCode( summary.getProcedureCode() );
        summary1.setProcedureCodeRangeEnd( summary.getProcedureCodeRangeEnd() );
        // Procedure modifiers are plain strings, so the list is copied into a new ArrayList rather
        // than mapped element by element. The copy constructor takes the elements present at this
        // moment, so later edits to either list do not show in the other.
        List<String> list = summary.getProcedureModifiers();
        // When the source list is null the setter is skipped, so the target keeps whatever its own
        // constructor left in that field. The object lists differ: their helpers pass null to the
        // setter explicitly.
        if ( list != null ) {
            summary1.setProcedureModifiers( new ArrayList<String>( list ) );
        }
        summary1.setBenefits( responseBenefitListToResponseBenefitList( summary.getBenefits() ) );

        return summary1;
    }

    /**
     * Converts the derived summary list in order. Each element is handled by summaryToSummary, so
     * each summary's modifier list is copied separately.
     */
    protected List<Summary> summaryListToSummaryList(List<com.ixravio.ibus.cfc.eligibility.model.response.Summary> list) {
        if ( list == null ) {
            return null;
        }

        List<Summary> list1 = new ArrayList<Summary>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.Summary summary : list ) {
            list1.add( summaryToSummary( summary ) );
        }

        return list1;
    }

    /**
     * Copies a rule data entry's name and value unchanged. Duplicate names are kept, since nothing
     * here groups or merges entries.
     */
    protected RuleData ruleDataToRuleData(com.ixravio.ibus.cfc.eligibility.model.response.RuleData ruleData) {
        if ( ruleData == null ) {
            return null;
        }

        RuleData ruleData1 = new RuleData();

        ruleData1.setName( ruleData.getName() );
        ruleData1.setValue( ruleData.getValue() );

        return ruleData1;
    }

    /**
     * Preserves the order and count of rule data entries, including duplicates and null entries.
     */
    protected List<RuleData> ruleDataListToRuleDataList(List<com.ixravio.ibus.cfc.eligibility.model.response.RuleData> list) {
        if ( list == null ) {
            return null;
        }

        List<RuleData> list1 = new ArrayList<RuleData>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.RuleData ruleData : list ) {
            list1.add( ruleDataToRuleData( ruleData ) );
        }

        return list1;
    }

    /**
     * Copies source, label abbreviation, rule abbreviation and message, then converts the attached
     * rule data list.
     */
    protected RuleResult ruleResultToRuleResult(com.ixravio.ibus.cfc.eligibility.model.response.RuleResult ruleResult) {
        if ( ruleResult == null ) {
            return null;
        }

        RuleResult ruleResult1 = new RuleResult();

        ruleResult1.setSource( ruleResult.getSource() );
        ruleResult1.setLabelAbbreviation( ruleResult.getLabelAbbreviation() );
        ruleResult1.setRuleAbbreviation( ruleResult.getRuleAbbreviation() );
        ruleResult1.setMessage( ruleResult.getMessage() );
        ruleResult1.setRuleData( ruleDataListToRuleDataList( ruleResult.getRuleData() ) );

        return ruleResult1;
    }

    /**
     * Converts the rule result list in order. An empty source list gives an empty list, so a rules
     * engine reading the result can tell no results apart from a missing list.
     */
    protected List<RuleResult> ruleResultListToRuleResultList(List<com.ixravio.ibus.cfc.eligibility.model.response.RuleResult> list) {
        if ( list == null ) {
            return null;
        }

        List<RuleResult> list1 = new ArrayList<RuleResult>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.RuleResult ruleResult : list ) {
            list1.add( ruleResultToRuleResult( ruleResult ) );
        }

        return list1;
    }

    /**
     * Builds the derived block from its index fields, coverage, summary list and rule result list.
     * Each part converts independently, so one null part leaves the others intact.
     */
    protected Derived derivedToDerived(com.ixravio.ibus.cfc.eligibility.model.response.Derived derived) {
        if ( derived == null ) {
            return null;
        }

        Derived derived1 = new Derived();

        derived1.setIndexFields( indexFieldsToIndexFields( derived.getIndexFields() ) );
        derived1.setCoverage( derivedCoverageToDerivedCoverage( derived.getCoverage() ) );
        derived1.setSummary( summaryListToSummaryList( derived.getSummary() ) );
        derived1.setRuleResults( ruleResultListToRuleResultList( derived.getRuleResults() ) );

        return derived1;
    }

    /**
     * Copies the user's internal identifier, user name, first name and last name.
     */
    protected User userToUser(com.ixravio.ibus.cfc.eligibility.model.User user) {
        if ( user == null ) {
            return null;
        }

        User user1 = new User();

        user1.setInternalIdentifier( user.getInternalIdentifier() );
        user1.setUserName( user.getUserName() );
        user1.setFirstName( user.getFirstName() );
        user1.setLastName( user.getLastName() );

        return user1;
    }

    /**
     * Copies the historical override abbreviation and usage abbreviation unchanged.
     */
    protected ProcessingFlag processingFlagToProcessingFlag(com.ixravio.ibus.cfc.eligibility.model.ProcessingFlag processingFlag) {
        if ( processingFlag == null ) {
            return null;
        }

        ProcessingFlag processingFlag1 = new ProcessingFlag();

        processingFlag1.setOverrideHistoricalAbbreviation( processingFlag.getOverrideHistoricalAbbreviation() );
        processingFlag1.setUsageAbbreviation( processingFlag.getUsageAbbreviation() );

        return processingFlag1;
    }

    /**
     * Called both for the request's top-level originator and for the originator inside the
     * response message's service block. The two results are separate objects even when the source
     * holds one Originator in both places. The user and processing flag are converted by their own
     * helpers.
     */
    protected Originator originatorToOriginator(com.ixravio.ibus.cfc.eligibility.model.Originator originator) {
        if ( originator == null ) {
            return null;
        }

        Originator originator1 = new Originator();

        originator1.setSubmitterIdentifier( originator.getSubmitterIdentifier() );
        originator1.setTargetSpecificationAbbreviation( originator.getTargetSpecificationAbbreviation() );
        originator1.setTargetSpecificationVersion( originator.getTargetSpecificationVersion() );
        originator1.setUser( userToUser( originator.getUser() ) );
        originator1.setSourceMethodName( originator.getSourceMethodName() );
        originator1.setEnvironmentTypeName( originator.getEnvironmentTypeName() );
        originator1.setSystemIdentifier( originator.getSystemIdentifier() );
        // The origination date-time goes across as the getter returns it; no time zone or format
        // change is applied here.
        originator1.setOriginationDateTime( originator.getOriginationDateTime() );
        originator1.setProcessingFlag( processingFlagToProcessingFlag( originator.getProcessingFlag() ) );

        return originator1;
    }

    /**
     * Copies one sub-application's name and version string.
     */
    protected SubApplication subApplicationToSubApplication(com.ixravio.ibus.cfc.eligibility.model.SubApplication subApplication) {
        if ( subApplication == null ) {
            return null;
        }

        SubApplication subApplication1 = new SubApplication();

        subApplication1.setName( subApplication.getName() );
        subApplication1.setVersion( subApplication.getVersion() );

        return subApplication1;
    }

    /**
     * Keeps the sub-applications in source order inside the trace.
     */
    protected List<SubApplication> subApplicationListToSubApplicationList(List<com.ixravio.ibus.cfc.eligibility.model.SubApplication> list) {
        if ( list == null ) {
            return null;
        }

        List<SubApplication> list1 = new ArrayList<SubApplication>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.SubApplication subApplication : list ) {
            list1.add( subApplicationToSubApplication( subApplication ) );
        }

        return list1;
    }

    /**
     * Copies one metadata name and value pair. Duplicate names stay as separate entries.
     */
    protected Metadata metadataToMetadata(com.ixravio.ibus.cfc.eligibility.model.Metadata metadata) {
        if ( metadata == null ) {
            return null;
        }

        Metadata metadata1 = new Metadata();

        metadata1.setName( metadata.getName() );
        metadata1.setValue( metadata.getValue() );

        return metadata1;
    }

    /**
     * Converts trace metadata in order. A null list stays null and an empty list stays empty.
     */
    protected List<Metadata> metadataListToMetadataList(List<com.ixravio.ibus.cfc.eligibility.model.Metadata> list) {
        if ( list == null ) {
            return null;
        }

        List<Metadata> list1 = new ArrayList<Metadata>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.Metadata metadata : list ) {
            list1.add( metadataToMetadata( metadata ) );
        }

        return list1;
    }

    /**
     * Copies application, version, workstation, transaction identifier and create date-time, then
     * converts the sub-application and metadata lists.
     */
    protected Trace traceToTrace(com.ixravio.ibus.cfc.eligibility.model.Trace trace) {
        if ( trace == null ) {
            return null;
        }

        Trace trace1 = new Trace();

        trace1.setApplication( trace.getApplication() );
        trace1.setApplicationVersion( trace.getApplicationVersion() );
        trace1.setWorkstationIdentifier( trace.getWorkstationIdentifier() );
        trace1.setTransactionIdentifier( trace.getTransactionIdentifier() );
        trace1.setCreateDateTime( trace.getCreateDateTime() );
        trace1.setSubApplications( subApplicationListToSubApplicationList( trace.getSubApplications() ) );
        trace1.setMetadata( metadataListToMetadataList( trace.getMetadata() ) );

        return trace1;
    }

    /**
     * Converts the service's trace list in order, with each trace getting new sub-application and
     * metadata lists.
     */
    protected List<Trace> traceListToTraceList(List<com.ixravio.ibus.cfc.eligibility.model.Trace> list) {
        if ( list == null ) {
            return null;
        }

        List<Trace> list1 = new ArrayList<Trace>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.Trace trace : list ) {
            list1.add( traceToTrace( trace ) );
        }

        return list1;
    }

    /**
     * Converts the service's originator through the same helper as the top-level originator, and
     * converts its trace list.
     */
    protected Service serviceToService(com.ixravio.ibus.cfc.eligibility.model.Service service) {
        if ( service == null ) {
            return null;
        }

        Service service1 = new Service();

        service1.setOriginator( originatorToOriginator( service.getOriginator() ) );
        service1.setTraces( traceListToTraceList( service.getTraces() ) );

        return service1;
    }

    /**
     * Copies the coding system abbreviation, code and reference identifier of one secondary
     * diagnosis. It serves both encounter and benefit detail diagnoses through the list helper
     * below.
     */
    protected SecondaryDiagnosis secondaryDiagnosisToSecondaryDiagnosis(com.ixravio.ibus.cfc.eligibility.model.request.SecondaryDiagnosis secondaryDiagnosis) {
        if ( secondaryDiagnosis == null ) {
            return null;
        }

        SecondaryDiagnosis secondaryDiagnosis1 = new SecondaryDiagnosis();

        secondaryDiagnosis1.setCodingSystemAbbreviation( secondaryDiagnosis.getCodingSystemAbbreviation() );
        secondaryDiagnosis1.setCode( secondaryDiagnosis.getCode() );
        secondaryDiagnosis1.setReferenceIdentifier( secondaryDiagnosis.getReferenceIdentifier() );

        return secondaryDiagnosis1;
    }

    /**
     * Shared by encounter and benefit detail diagnoses, so both keep order and null entries in the
     * same way.
     */
    protected List<SecondaryDiagnosis> secondaryDiagnosisListToSecondaryDiagnosisList(List<com.ixravio.ibus.cfc.eligibility.model.request.SecondaryDiagnosis> list) {
        if ( list == null ) {
            return null;
        }

        List<SecondaryDiagnosis> list1 = new ArrayList<SecondaryDiagnosis>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.request.SecondaryDiagnosis secondaryDiagnosis : list ) {
            list1.add( secondaryDiagnosisToSecondaryDiagnosis( secondaryDiagnosis ) );
        }

        return list1;
    }

    /**
     * Copies the eight quantity, sample frequency, period and delivery frequency fields as given.
     * Counts such as quantity and period count are not recalculated.
     */
    protected ServiceDeliveryTerms serviceDeliveryTermsToServiceDeliveryTerms(com.ixravio.ibus.cfc.eligibility.model.response.ServiceDeliveryTerms serviceDeliveryTerms) {
        if ( serviceDeliveryTerms == null ) {
            return null;
        }

        ServiceDeliveryTerms serviceDeliveryTerms1 = new ServiceDeliveryTerms();

        serviceDeliveryTerms1.setQuantityTypeCode( serviceDeliveryTerms.getQuantityTypeCode() );
        serviceDeliveryTerms1.setQuantity( serviceDeliveryTerms.getQuantity() );
        serviceDeliveryTerms1.setSampleFrequencyUnitOfMeasureCode( serviceDeliveryTerms.getSampleFrequencyUnitOfMeasureCode() );
        serviceDeliveryTerms1.setSampleFrequency( serviceDeliveryTerms.getSampleFrequency() );
        serviceDeliveryTerms1.setPeriodTypeCode( serviceDeliveryTerms.getPeriodTypeCode() );
        serviceDeliveryTerms1.setPeriodCount( serviceDeliveryTerms.getPeriodCount() );
        serviceDeliveryTerms1.setDeliveryFrequencyCode( serviceDeliveryTerms.getDeliveryFrequencyCode() );
        serviceDeliveryTerms1.setDeliveryFrequencyTimeCode( serviceDeliveryTerms.getDeliveryFrequencyTimeCode() );

        return serviceDeliveryTerms1;
    }

    /**
     * Converts a benefit detail's delivery terms in order, so each term keeps its position
     * relative to the others.
     */
    protected List<ServiceDeliveryTerms> serviceDeliveryTermsListToServiceDeliveryTermsList(List<com.ixravio.ibus.cfc.eligibility.model.response.ServiceDeliveryTerms> list) {
        if ( list == null ) {
            return null;
        }

        List<ServiceDeliveryTerms> list1 = new ArrayList<ServiceDeliveryTerms>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.ServiceDeliveryTerms serviceDeliveryTerms : list ) {
            list1.add( serviceDeliveryTermsToServiceDeliveryTerms( serviceDeliveryTerms ) );
        }

        return list1;
    }

    /**
     * Copies the rejection source, request type code, reason code and description, follow-up
     * action code and description, and position.
     */
    protected RejectInformation rejectInformationToRejectInformation(com.ixravio.ibus.cfc.eligibility.model.RejectInformation rejectInformation) {
        if ( rejectInformation == null ) {
            return null;
        }

        RejectInformation rejectInformation1 = new RejectInformation();

        rejectInformation1.setSourceName( rejectInformation.getSourceName() );
        rejectInformation1.setValidRequestTypeCode( rejectInformation.getValidRequestTypeCode() );
        rejectInformation1.setReasonCode( rejectInformation.getReasonCode() );
        rejectInformation1.setReasonDescription( rejectInformation.getReasonDescription() );
        rejectInformation1.setFollowUpActionCode( rejectInformation.getFollowUpActionCode() );
        rejectInformation1.setFollowUpActionDescription( rejectInformation.getFollowUpActionDescription() );
        rejectInformation1.setPosition( rejectInformation.getPosition() );
        // The supplemental reason descriptions are strings and are copied into a new list only
        // when present. A null source list leaves the target field untouched, unlike the object
        // lists, which are set to null.
        List<String> list = rejectInformation.getReasonSupplementalDescriptions();
        if ( list != null ) {
            rejectInformation1.setReasonSupplementalDescriptions( new ArrayList<String>( list ) );
        }

        return rejectInformation1;
    }

    /**
     * Serves both benefit detail rejections and message-level rejections, so both are converted by
     * the same rules.
     */
    protected List<RejectInformation> rejectInformationListToRejectInformationList(List<com.ixravio.ibus.cfc.eligibility.model.RejectInformation> list) {
        if ( list == null ) {
            return null;
        }

        List<RejectInformation> list1 = new ArrayList<RejectInformation>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.RejectInformation rejectInformation : list ) {
            list1.add( rejectInformationToRejectInformation( rejectInformation ) );
        }

        return list1;
    }

    /**
     * Copies the place of service code and the injury type, code and description.
     */
    protected AdditionalBenefitInformation additionalBenefitInformationToAdditionalBenefitInformation(com.ixravio.ibus.cfc.eligibility.model.response.AdditionalBenefitInformation additionalBenefitInformation) {
        if ( additionalBenefitInformation == null ) {
            return null;
        }

        AdditionalBenefitInformation additionalBenefitInformation1 = new AdditionalBenefitInformation();

        additionalBenefitInformation1.setPlaceOfServiceCode( additionalBenefitInformation.getPlaceOfServiceCode() );
        additionalBenefitInformation1.setNatureOfInjuryTypeCode( additionalBenefitInformation.getNatureOfInjuryTypeCode() );
        additionalBenefitInformation1.setNatureOfInjuryCode( additionalBenefitInformation.getNatureOfInjuryCode() );
        additionalBenefitInformation1.setNatureOfInjuryDescription( additionalBenefitInformation.getNatureOfInjuryDescription() );

        return additionalBenefitInformation1;
    }

    /**
     * Converts the additional benefit information list in order, keeping null entries in place.
     */
    protected List<AdditionalBenefitInformation> additionalBenefitInformationListToAdditionalBenefitInformationList(List<com.ixravio.ibus.cfc.eligibility.model.response.AdditionalBenefitInformation> list) {
        if ( list == null ) {
            return null;
        }

        List<AdditionalBenefitInformation> list1 = new ArrayList<AdditionalBenefitInformation>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.AdditionalBenefitInformation additionalBenefitInformation : list ) {
            list1.add( additionalBenefitInformationToAdditionalBenefitInformation( additionalBenefitInformation ) );
        }

        return list1;
    }

    /**
     * Copies a related entity's category, type, organization name, relationship code and its many
     * identification numbers. Person name, address and contacts go through their own helpers.
     * Organization name and person name are both carried, as with the requester.
     */
    protected RelatedEntity relatedEntityToRelatedEntity(com.ixravio.ibus.cfc.eligibility.model.response.RelatedEntity relatedEntity) {
        if ( relatedEntity == null ) {
            return null;
        }

        RelatedEntity relatedEntity1 = new RelatedEntity();

        relatedEntity1.setCategoryCode( relatedEntity.getCategoryCode() );
        relatedEntity1.setTypeCode( relatedEntity.getTypeCode() );
        relatedEntity1.setOrganizationName( relatedEntity.getOrganizationName() );
        relatedEntity1.setPersonName( nameToName( relatedEntity.getPersonName() ) );
        relatedEntity1.setRelationshipCode( relatedEntity.getRelationshipCode() );
        relatedEntity1.setEmployerIdentificationNumber( relatedEntity.getEmployerIdentificationNumber() );
        relatedEntity1.setSocialSecurityNumber( relatedEntity.getSocialSecurityNumber() );
        relatedEntity1.setElectronicTransmitterIdentificationNumber( relatedEntity.getElectronicTransmitterIdentificationNumber() );
        relatedEntity1.setFacilityIdentifier( relatedEntity.getFacilityIdentifier() );
        relatedEntity1.setTaxIdNumber( relatedEntity.getTaxIdNumber() );
        relatedEntity1.setIndividualStandardUniqueHealthIdentifier( relatedEntity.getIndividualStandardUniqueHealthIdentifier() );
        relatedEntity1.setMemberIdentifier( relatedEntity.getMemberIdentifier() );
        relatedEntity1.setNaicIdentifier( relatedEntity.getNaicIdentifier() );
        relatedEntity1.setPayerIdentifier( relatedEntity.getPayerIdentifier() );
        relatedEntity1.setPharmacyProcessorNumber( relatedEntity.getPharmacyProcessorNumber() );
        relatedEntity1.setServiceProviderNumber( relatedEntity.getServiceProviderNumber() );
        relatedEntity1.setMedicareMedicaidServicesPlanID( relatedEntity.getMedicareMedicaidServicesPlanID() );
        relatedEntity1.setNationalPlanIdentifier( relatedEntity.getNationalPlanIdentifier() );
        relatedEntity1.setNationalProviderIdentifier( relatedEntity.getNationalProviderIdentifier() );
        relatedEntity1.setAddress( addressToAddress( relatedEntity.getAddress() ) );
        relatedEntity1.setRoleCode( relatedEntity.getRoleCode() );
        relatedEntity1.setHealthcareProviderTaxonomyCode( relatedEntity.getHealthcareProviderTaxonomyCode() );
        // Uses the same contact list helper as the payer, so each related entity gets its own new
        // contact and method lists.
        relatedEntity1.setContacts( contactListToContactList( relatedEntity.getContacts() ) );

        return relatedEntity1;
    }

    /**
     * Converts the related entities of one benefit detail in order.
     */
    protected List<RelatedEntity> relatedEntityListToRelatedEntityList(List<com.ixravio.ibus.cfc.eligibility.model.response.RelatedEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<RelatedEntity> list1 = new ArrayList<RelatedEntity>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.RelatedEntity relatedEntity : list ) {
            list1.add( relatedEntityToRelatedEntity( relatedEntity ) );
        }

        return list1;
    }

    /**
     * The widest mapping in the class. It copies the benefit's plan, procedure, diagnosis, network
     * and identifier values directly, copies three string lists, and converts six object lists.
     * Each list is handled independently, so a detail with only rejections set still converts them
     * while the others stay null or untouched.
     */
    protected BenefitDetail benefitDetailToBenefitDetail(com.ixravio.ibus.cfc.eligibility.model.response.BenefitDetail benefitDetail) {
        if ( benefitDetail == null ) {
            return null;
        }

        BenefitDetail benefitDetail1 = new BenefitDetail();

        benefitDetail1.setBenefitDetailsIdentifier( benefitDetail.getBenefitDetailsIdentifier() );
        benefitDetail1.setTypeCode( benefitDetail.getTypeCode() );
        benefitDetail1.setCategoryName( benefitDetail.getCategoryName() );
        benefitDetail1.setCoverageLevelCode( benefitDetail.getCoverageLevelCode() );
        benefitDetail1.setHealthPlanTypeCode( benefitDetail.getHealthPlanTypeCode() );
        benefitDetail1.setHealthPlanCoverageDescription( benefitDetail.getHealthPlanCoverageDescription() );
        benefitDetail1.setPeriodTypeCode( benefitDetail.getPeriodTypeCode() );
        benefitDetail1.setMonetaryAmount( benefitDetail.getMonetaryAmount() );
        benefitDetail1.setPercent( benefitDetail.getPercent() );
        benefitDetail1.setQuantityTypeCode( benefitDetail.getQuantityTypeCode() );
        benefitDetail1.setQuantity( benefitDetail.getQuantity() );
        benefitDetail1.setAuthorizationRequiredCode( benefitDetail.getAuthorizationRequiredCode() );
        benefitDetail1.setInHealthPlanNetworkCode( benefitDetail.getInHealthPlanNetworkCode() );
        benefitDetail1.setProcedureTypeCode( benefitDetail.getProcedureTypeCode() );
        benefitDetail1.setProcedureCode( benefitDetail.getProcedureCode() );
        benefitDetail1.setProcedureCodeRangeEnd( benefitDetail.getProcedureCodeRangeEnd() );
        benefitDetail1.setPrimaryDiagnosisCodingSystemAbbreviation( benefitDetail.getPrimaryDiagnosisCodingSystemAbbreviation() );
        benefitDetail1.setPrimaryDiagnosisCode( benefitDetail.getPrimaryDiagnosisCode() );
        benefitDetail1.setPrimaryDiagnosisReferenceIdentifier( benefitDetail.getPrimaryDiagnosisReferenceIdentifier() );
        benefitDetail1.setHealthPlanIdentifierValue( benefitDetail.getHealthPlanIdentifierValue() );
        benefitDetail1.setHealthPlanName( benefitDetail.getHealthPlanName() );
        benefitDetail1.setMemberIdentifier( benefitDetail.getMemberIdentifier() );
        benefitDetail1.setFamilyUnitNumber( benefitDetail.getFamilyUnitNumber() );
        benefitDetail1.setHealthPlanGroupNumber( benefitDetail.getHealthPlanGroupNumber() );
        benefitDetail1.setHealthPlanGroupName( benefitDetail.getHealthPlanGroupName() );
        benefitDetail1.setReferralNumber( benefitDetail.getReferralNumber() );
        benefitDetail1.setAlternativeListIdentifier( benefitDetail.getAlternativeListIdentifier() );
        benefitDetail1.setCoverageListIdentifier( benefitDetail.getCoverageListIdentifier() );
        benefitDetail1.setMedicareBeneficiaryIdentifier( benefitDetail.getMedicareBeneficiaryIdentifier() );
        benefitDetail1.setDrugFormularyNumber( benefitDetail.getDrugFormularyNumber() );
        benefitDetail1.setPriorAuthorizationNumber( benefitDetail.getPriorAuthorizationNumber() );
        benefitDetail1.setMedicalAssistanceCategory( benefitDetail.getMedicalAssistanceCategory() );
        benefitDetail1.setNetworkIdentifierValue( benefitDetail.getNetworkIdentifierValue() );
        benefitDetail1.setNetworkName( benefitDetail.getNetworkName() );
        benefitDetail1.setPolicyIdentifier( benefitDetail.getPolicyIdentifier() );
        benefitDetail1.setMedicaidNumber( benefitDetail.getMedicaidNumber() );
        // The service type codes are copied as a new list only when present; a null source list
        // leaves the target field as its constructor set it.
        List<String> list = benefitDetail.getServiceTypeCodes();
        if ( list != null ) {
            benefitDetail1.setServiceTypeCodes( new ArrayList<String>( list ) );
        }
        // The procedure modifiers follow the same rule: a new list when present, and the setter is
        // skipped when absent.
        List<String> list1 = benefitDetail.getProcedureModifiers();
        if ( list1 != null ) {
            benefitDetail1.setProcedureModifiers( new ArrayList<String>( list1 ) );
        }
        // Secondary diagnoses go through the same helper the encounter uses.
        benefitDetail1.setSecondaryDiagnoses( secondaryDiagnosisListToSecondaryDiagnosisList( benefitDetail.getSecondaryDiagnoses() ) );
        // The message text lines keep their order in the new list, so a multi-line message reads
        // the same in the target.
        List<String> list3 = benefitDetail.getMessageText();
        if ( list3 != null ) {
            benefitDetail1.setMessageText( new ArrayList<String>( list3 ) );
        }
        benefitDetail1.setServiceDeliveryTerms( serviceDeliveryTermsListToServiceDeliveryTermsList( benefitDetail.getServiceDeliveryTerms() ) );
        benefitDetail1.setPeriods( responsePeriodListToResponsePeriodList( benefitDetail.getPeriods() ) );
        // Benefit-level rejections use the same helper as message-level rejections in the response
        // message mapping.
        benefitDetail1.setRejectionInformation( rejectInformationListToRejectInformationList( benefitDetail.getRejectionInformation() ) );
        benefitDetail1.setAdditionalBenefitInformation( additionalBenefitInformationListToAdditionalBenefitInformationList( benefitDetail.getAdditionalBenefitInformation() ) );
        benefitDetail1.setOtherRelatedEntities( relatedEntityListToRelatedEntityList( benefitDetail.getOtherRelatedEntities() ) );

        return benefitDetail1;
    }

    /**
     * Converts the full benefit detail list in order. For example, a message with forty benefit
     * details yields a forty-entry list, each entry with its own new nested lists.
     */
    protected List<BenefitDetail> benefitDetailListToBenefitDetailList(List<com.ixravio.ibus.cfc.eligibility.model.response.BenefitDetail> list) {
        if ( list == null ) {
            return null;
        }

        List<BenefitDetail> list1 = new ArrayList<BenefitDetail>( list.size() );
        for ( com.ixravio.ibus.cfc.eligibility.model.response.BenefitDetail benefitDetail : list ) {
            list1.add( benefitDetailToBenefitDetail( benefitDetail ) );
        }

        return list1;
    }

    /**
     * Copies the event name and converts each branch of the response message through its helper.
     * The rejection information here is the message-level list, separate from any rejections
     * inside benefit details.
     */
    protected EligibilityResponseMessage eligibilityResponseMessageToEligibilityResponseMessage(com.ixravio.ibus.cfc.eligibility.model.response.EligibilityResponseMessage eligibilityResponseMessage) {
        if ( eligibilityResponseMessage == null ) {
            return null;
        }

        EligibilityResponseMessage eligibilityResponseMessage1 = new EligibilityResponseMessage();

        eligibilityResponseMessage1.setEventName( eligibilityResponseMessage.getEventName() );
        eligibilityResponseMessage1.setPayer( responsePayerToResponsePayer( eligibilityResponseMessage.getPayer() ) );
        eligibilityResponseMessage1.setPatient( responsePatientToResponsePatient( eligibilityResponseMessage.getPatient() ) );
        eligibilityResponseMessage1.setCoverage( responseCoverageToResponseCoverage( eligibilityResponseMessage.getCoverage() ) );
        eligibilityResponseMessage1.setEligibilityRequester( eligibilityRequesterToEligibilityRequester( eligibilityResponseMessage.getEligibilityRequester() ) );
        // The derived block carries the index fields, summary and rule results that this
        // conversion passes on unchanged.
        eligibilityResponseMessage1.setDerived( derivedToDerived( eligibilityResponseMessage.getDerived() ) );
        eligibilityResponseMessage1.setService( serviceToService( eligibilityResponseMessage.getService() ) );
        eligibilityResponseMessage1.setBenefitDetails( benefitDetailListToBenefitDetailList( eligibilityResponseMessage.getBenefitDetails() ) );
        eligibilityResponseMessage1.setRejectionInformation( rejectInformationListToRejectInformationList( eligibilityResponseMessage.getRejectionInformation() ) );

        return eligibilityResponseMessage1;
    }

    /**
     * Copies the encounter identifier's type abbreviation, value and issuer.
     */
    protected EncounterIdentifier encounterIdentifierToEncounterIdentifier(com.ixravio.ibus.cfc.eligibility.model.request.EncounterIdentifier encounterIdentifier) {
        if ( encounterIdentifier == null ) {
            return null;
        }

        EncounterIdentifier encounterIdentifier1 = new EncounterIdentifier();

        encounterIdentifier1.setTypeAbbreviation( encounterIdentifier.getTypeAbbreviation() );
        encounterIdentifier1.setValue( encounterIdentifier.getValue() );
        encounterIdentifier1.setIssuer( encounterIdentifier.getIssuer() );

        return encounterIdentifier1;
    }

    /**
     * Copies the type's abbreviation, name and class name.
     */
    protected Type typeToType(com.ixravio.ibus.cfc.eligibility.model.request.Type type) {
        if ( type == null ) {
            return null;
        }

        Type type1 = new Type();

        type1.setAbbreviation( type.getAbbreviation() );
        type1.setName( type.getName() );
        type1.setClassName( type.getClassName() );

        return type1;
    }

    /**
     * Copies the encounter's identifiers, location fields and primary diagnosis. Type abbreviation
     * and type name are copied as scalars while the nested Type is converted separately. No
     * consistency between the two is enforced, so they can disagree in the result if they disagree
     * in the source.
     */
    protected Encounter encounterToEncounter(com.ixravio.ibus.cfc.eligibility.model.request.Encounter encounter) {
        if ( encounter == null ) {
            return null;
        }

        Encounter encounter1 = new Encounter();

        encounter1.setInternalIdentifier( encounter.getInternalIdentifier() );
        encounter1.setIdentifier( encounterIdentifierToEncounterIdentifier( encounter.getIdentifier() ) );
        encounter1.setTypeAbbreviation( encounter.getTypeAbbreviation() );
        encounter1.setTypeName( encounter.getTypeName() );
        encounter1.setType( typeToType( encounter.getType() ) );
        encounter1.setPrimaryDiagnosisCodingSystemAbbreviation( encounter.getPrimaryDiagnosisCodingSystemAbbreviation() );
        encounter1.setPrimaryDiagnosisCode( encounter.getPrimaryDiagnosisCode() );
        encounter1.setPrimaryDiagnosisReferenceIdentifier( encounter.getPrimaryDiagnosisReferenceIdentifier() );
        encounter1.setClinicalServiceName( encounter.getClinicalServiceName() );
        encounter1.setLocationUnitIdentifier( encounter.getLocationUnitIdentifier() );
        encounter1.setBuildingIdentifier( encounter.getBuildingIdentifier() );
        encounter1.setFacilityIdentifier( encounter.getFacilityIdentifier() );
        encounter1.setCareLevelName( encounter.getCareLevelName() );
        // Secondary diagnoses keep their source order after the primary diagnosis fields copied
        // above.
        encounter1.setSecondaryDiagnoses( secondaryDiagnosisListToSecondaryDiagnosisList( encounter.getSecondaryDiagnoses() ) );

        return encounter1;
    }

    /**
     * Copies the health plan's internal identifier and name.
     */
    protected HealthPlan healthPlanToHealthPlan(com.ixravio.ibus.cfc.eligibility.model.request.HealthPlan healthPlan) {
        if ( healthPlan == null ) {
            return null;
        }

        HealthPlan healthPlan1 = new HealthPlan();

        healthPlan1.setInternalIdentifier( healthPlan.getInternalIdentifier() );
        healthPlan1.setName( healthPlan.getName() );

        return healthPlan1;
    }

    /**
     * Copies both the subscriber details as given and the separate on-policy name, gender and
     * birth date fields side by side. No comparison or merge between the two sets is done here.
     * The address goes through the shared address helper.
     */
    protected RequestSubscriber requestSubscriberToRequestSubscriber(com.ixravio.ibus.cfc.eligibility.model.request.RequestSubscriber requestSubscriber) {
        if ( requestSubscriber == null ) {
            return null;
        }

        RequestSubscriber requestSubscriber1 = new RequestSubscriber();

        requestSubscriber1.setInternalIdentifier( requestSubscriber.getInternalIdentifier() );
        requestSubscriber1.setSocialSecurityNumber( requestSubscriber.getSocialSecurityNumber() );
        requestSubscriber1.setFirstName( requestSubscriber.getFirstName() );
        requestSubscriber1.setMiddleName( requestSubscriber.getMiddleName() );
        requestSubscriber1.setLastName( requestSubscriber.getLastName() );
        requestSubscriber1.setNameSuffix( requestSubscriber.getNameSuffix() );
        requestSubscriber1.setGenderCode( requestSubscriber.getGenderCode() );
        requestSubscriber1.setBirthDate( requestSubscriber.getBirthDate() );
        requestSubscriber1.setFirstNameOnPolicy( requestSubscriber.getFirstNameOnPolicy() );
        requestSubscriber1.setMiddleNameOnPolicy( requestSubscriber.getMiddleNameOnPolicy() );
        requestSubscriber1.setLastNameOnPolicy( requestSubscriber.getLastNameOnPolicy() );
        requestSubscriber1.setNameSuffixOnPolicy( requestSubscriber.getNameSuffixOnPolicy() );
        requestSubscriber1.setGenderCodeOnPolicy( requestSubscriber.getGenderCodeOnPolicy() );
        requestSubscriber1.setBirthDateOnPolicy( requestSubscriber.getBirthDateOnPolicy() );
        requestSubscriber1.setAddress( addressToAddress( requestSubscriber.getAddress() ) );

        return requestSubscriber1;
    }

    /**
     * Converts the request subscriber and copies the coverage's member, plan, network, group,
     * card, policy, program and employer fields unchanged.
     */
    protected RequestCoverage requestCoverageToRequestCoverage(com.ixravio.ibus.cfc.eligibility.model.request.RequestCoverage requestCoverage) {
        if ( requestCoverage == null ) {
            return null;
        }

        RequestCoverage requestCoverage1 = new RequestCoverage();

        requestCoverage1.setSubscriber( requestSubscriberToRequestSubscriber( requestCoverage.getSubscriber() ) );
        requestCoverage1.setMemberIdentifier( requestCoverage.getMemberIdentifier() );
        requestCoverage1.setStandardUsUniquePersonalHealthIdentifier( requestCoverage.getStandardUsUniquePersonalHealthIdentifier() );
        requestCoverage1.setInsuranceCardIssueDate( requestCoverage.getInsuranceCardIssueDate() );
        requestCoverage1.setPatientRelationshipToSubscriberCode( requestCoverage.getPatientRelationshipToSubscriberCode() );
        requestCoverage1.setEmployerInternalIdentifier( requestCoverage.getEmployerInternalIdentifier() );
        requestCoverage1.setEmployerName( requestCoverage.getEmployerName() );
        requestCoverage1.setHealthPlanIdentifierValue( requestCoverage.getHealthPlanIdentifierValue() );
        requestCoverage1.setHealthPlanName( requestCoverage.getHealthPlanName() );
        requestCoverage1.setNetworkIdentifierValue( requestCoverage.getNetworkIdentifierValue() );
        requestCoverage1.setNetworkName( requestCoverage.getNetworkName() );
        requestCoverage1.setContractNumber( requestCoverage.getContractNumber() );
        requestCoverage1.setHealthPlanGroupNumber( requestCoverage.getHealthPlanGroupNumber() );
        requestCoverage1.setHealthPlanGroupName( requestCoverage.getHealthPlanGroupName() );
        requestCoverage1.setPayerCaseNumber( requestCoverage.getPayerCaseNumber() );
        // The source getter and the target setter here both use the identification card serial
        // name, which differs from the identity card serial name used in the response mappings, so
        // a rename must match this pair.
        requestCoverage1.setIdentificationCardSerialNumber( requestCoverage.getIdentificationCardSerialNumber() );
        requestCoverage1.setIdentityCardNumber( requestCoverage.getIdentityCardNumber() );
        requestCoverage1.setPolicyIdentifier( requestCoverage.getPolicyIdentifier() );
        requestCoverage1.setAgencyClaimNumber( requestCoverage.getAgencyClaimNumber() );
        requestCoverage1.setMedicareBeneficiaryIdentifier( requestCoverage.getMedicareBeneficiaryIdentifier() );
        requestCoverage1.setMedicaidNumber( requestCoverage.getMedicaidNumber() );

        return requestCoverage1;
    }
}
