/*
 * Carries the outcome of a linking request for a dependent patient: the relationship, the
 * dependent's id, the determination and who made it, the reason, whether an OTP is required, and
 * when access was requested. Each of the seven fields is a String with a plain getter and setter
 * that store and return it unchanged.
 */
package zalberen.com.zalberen.TestReports.Model.LinkingResponse;

/**
 * Unlike the download models, this class is not Serializable and has no toString, so it cannot go
 * through Java serialization as written.
 */
public class LinkingResponse {
    private String relationship;
    private String dependentPatientId;
    private String accessRequestDetermination;
    private String accessRequestDeterminationBy;
    private String accessRequestReason;
    /**
     * This flag is kept as text rather than a boolean, so callers must compare its string value to
     * decide whether an OTP step is needed.
     */
    private String isOtpRequired;
    /**
     * The request time is stored as text with no parsing or format check.
     */
    private String accessRequestedOn;

    public String getRelationship ()
    {
        return relationship;
    }

    public void setRelationship (String relationship)
    {
        this.relationship = relationship;
    }

    public String getDependentPatientId ()
    {
        return dependentPatientId;
    }

    public void setDependentPatientId (String dependentPatientId)
    {
        this.dependentPatientId = dependentPatientId;
    }

    public String getAccessRequestDetermination ()
    {
        return accessRequestDetermination;
    }

    public void setAccessRequestDetermination (String accessRequestDetermination)
    {
        this.accessRequestDetermination = accessRequestDetermination;
    }

    public String getAccessRequestDeterminationBy ()
    {
        return accessRequestDeterminationBy;
    }

    public void setAccessRequestDeterminationBy (String accessRequestDeterminationBy)
    {
        this.accessRequestDeterminationBy = accessRequestDeterminationBy;
    }

    public String getAccessRequestReason ()
    {
        return accessRequestReason;
    }

    public void setAccessRequestReason (String accessRequestReason)
    {
        this.accessRequestReason = accessRequestReason;
    }

    public String getIsOtpRequired ()
    {
        return isOtpRequired;
    }

    public void setIsOtpRequired (String isOtpRequired)
    {
        this.isOtpRequired = isOtpRequired;
    }

    public String getAccessRequestedOn ()
    {
        return accessRequestedOn;
    }

    public void setAccessRequestedOn (String accessRequestedOn)
    {
        this.accessRequestedOn = accessRequestedOn;
    }

}
