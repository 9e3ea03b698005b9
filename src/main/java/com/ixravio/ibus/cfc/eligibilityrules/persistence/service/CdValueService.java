package com.ixravio.ibus.cfc.eligibilityrules.persistence.service;

import com.ixravio.ibus.cfc.eligibilityrules.persistence.entity.CdValue;
import com.ixravio.ibus.cfc.eligibilityrules.persistence.repository.CdValueRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service methods to access cd_value table
 */
@Service
public class CdValueService
{

    @Autowired
    private CdValueRepository cdValueRepository;

    /**
     * Method to retrieve value from cd_value table
     *
     * @param cdValuePk id
     * @return CdValue
     */
    public Optional<CdValue> find(Long cdValuePk)
    {
        // Returns an empty Optional when no cd_value row has this key. Spring Data rejects a null
        // key with an IllegalArgumentException.
        return cdValueRepository.findById(cdValuePk);
    }
}
