/*
 * Maps a row of cd_values, each tied to one CdType through the cd_types_obj_id foreign key and
 * carrying an internal code, a mnemonic and a description. Unlike CdType, its columns are
 * updatable, so setter changes on a managed entity are written back. The type, internal code,
 * mnemonic and description columns are not nullable, so each must be set before insert.
 */
package com.ixravio.ibus.cfc.eligibilityrules.persistence.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "cd_values")
public class CdValue {

    @Id
    @Column(name = "obj_id", updatable = false, nullable = false)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long objId;

    /**
     * Many values may point at the same type; the join column holds that type's obj_id.
     */
    @ManyToOne
    @JoinColumn(name = "cd_types_obj_id", nullable = false)
    private CdType cdType;

    @Column(name = "intrn_cd", nullable = false)
    private Long intrnCd;

    @Column(name = "mne", nullable = false)
    private String mne;

    @Column(name = "desc_text", nullable = false)
    private String descText;

    public Long getObjId() {
        return objId;
    }

    public void setObjId(Long objId) {
        this.objId = objId;
    }

    public Long getIntrnCd() {
        return intrnCd;
    }

    public void setIntrnCd(Long intrnCd) {
        this.intrnCd = intrnCd;
    }

    public CdType getCdType() {
        return cdType;
    }

    public void setCdType(CdType cdType) {
        this.cdType = cdType;
    }

    public String getMne() {
        return mne;
    }

    public void setMne(String mne) {
        this.mne = mne;
    }

    public String getDescText() {
        return descText;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

}
