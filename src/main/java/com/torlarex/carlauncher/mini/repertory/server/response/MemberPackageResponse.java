/*
 * Package list response. Each MemberPackageDto gives a package id, the days of service it adds and
 * two prices. MemberPackageDialog divides both prices by 100 and shows them with two decimals,
 * realAmount as the price and amount struck through as the original.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import java.util.List;

import lombok.Data;

public class MemberPackageResponse {

    private List<MemberPackageDto> memberPackages;
    private String message;

    public List<MemberPackageDto> getMemberPackages() {
        return memberPackages;
    }

    public String getMessage() {
        return message;
    }

    public void setMemberPackages(List<MemberPackageDto> memberPackages) {
        this.memberPackages = memberPackages;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Data
    public static class MemberPackageDto {
        private Integer addMemberDay;
        /**
         * Amounts are whole hundredths: a value of 1990 is shown as 19.90.
         */
        private Long amount;
        private Long realAmount;
        private Long id;

        @Override
        public String toString() {
            return "MemberPackageResponse.MemberPackageDto(addMemberDay=" + this.getAddMemberDay() + ", amount=" + this.getAmount() + ", realAmount=" + this.getRealAmount() + ", id=" + this.getId() + ")";
        }

        public Integer getAddMemberDay() {
            return addMemberDay;
        }

        public Long getAmount() {
            return amount;
        }

        public Long getRealAmount() {
            return realAmount;
        }

        public Long getId() {
            return id;
        }

        /**
         * Setters return this so calls can be chained.
         */
        public MemberPackageDto setAddMemberDay(Integer addMemberDay) {
            this.addMemberDay = addMemberDay;
            return this;
        }

        public MemberPackageDto setAmount(Long amount) {
            this.amount = amount;
            return this;
        }

        public MemberPackageDto setRealAmount(Long realAmount) {
            this.realAmount = realAmount;
            return this;
        }

        public MemberPackageDto setId(Long id) {
            this.id = id;
            return this;
        }
    }
}
