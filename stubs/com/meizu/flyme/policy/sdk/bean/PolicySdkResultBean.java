// Stand-in for the policy SDK's check result.
package com.meizu.flyme.policy.sdk.bean;

public class PolicySdkResultBean {
    public int code;
    public boolean policyNewest;
    public boolean policyRegrantFlag;
}
