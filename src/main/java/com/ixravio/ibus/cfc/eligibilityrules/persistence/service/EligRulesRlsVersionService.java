package com.ixravio.ibus.cfc.eligibilityrules.persistence.service;

import com.ixravio.ibus.cfc.eligibilityrules.persistence.entity.EligRulesRlsVersion;
import com.ixravio.ibus.cfc.eligibilityrules.persistence.repository.EligRulesRlsVersionRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service used to retrieve and persist {@link EligRulesRlsVersion} details
 */
@Service
public class EligRulesRlsVersionService
{
    @Autowired
    private EligRulesRlsVersionRepository eligRulesRlsVersionRepository;

    /**
     * Method to persist EligibilityRules Release version
     *
     * @param eligRulesRlsVersion release version to persist
     * @return EligRulesRlsVersion
     */
    public EligRulesRlsVersion save(EligRulesRlsVersion eligRulesRlsVersion)
    {
        // Callers should keep the returned instance. For an entity that is not new, save merges it
        // and returns the managed copy rather than the argument.
        return eligRulesRlsVersionRepository.save(eligRulesRlsVersion);
    }

    /**
     * Method to find by id for specific tenant.
     *
     * @param id release version id
     * @return {@link EligRulesRlsVersion}
     */
    public Optional<EligRulesRlsVersion> find(Long id)
    {
        return eligRulesRlsVersionRepository.findById(id);
    }

    /**
     * Method to find all records
     *
     * @return List<EligRulesRlsVersion>
     */
    public List<EligRulesRlsVersion> findAll()
    {
        // Loads every release version row into memory, with no paging or ordering.
        return eligRulesRlsVersionRepository.findAll();
    }
}
