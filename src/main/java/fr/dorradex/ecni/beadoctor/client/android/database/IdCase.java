/*
 * Maps string keys to Android resource ids for bundled content, using three fixed tables: case
 * JSON files and case-bundle JSON files stored as raw resources, and pictures stored as drawables.
 * Each table is a private static final array of StringKeyToId pairs. The arrays are built once
 * when the class loads, and no code in this class changes them afterwards. Callers reach a table
 * only through its two static methods. One passes the array to IdCaseModel.getIteratorInteger to
 * walk the stored resource ids. The other passes the array and a key to
 * IdCaseModel.getIdFromStringKey to find the id stored beside that key. No method keeps state
 * between calls, so they can be called in any order.
 */
package fr.dorradex.ecni.beadoctor.client.android.database;

import fr.dorradex.ecni.beadoctor.client.android.R;

import java.util.Iterator;

/**
 * Class to manage id of items with String Keys and their associated int id, and
 * to get the iterator toward them
 */

public class IdCase extends IdCaseModel {


    /**
     * Rows for the case JSON files: each row pairs an R.raw id with the key string that callers
     * pass to jsonList_getid. The raw resource name is the key lowercased with '-' turned into
     * '_'. For example, the row whose key contains "ID-yp4JDA" has a name containing "id_yp4jda".
     * Android file-based resource names may hold only lowercase letters, digits and underscores,
     * and must be unique within a type. So two keys that differ only in letter case, or only in
     * '-' versus '_', cannot both get a file here. Every key in this table starts with the same
     * long segment, and that segment differs from the ones used by the other two tables.
     */
    private static final StringKeyToId[] jsonList = {
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagicfn9gida,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgICfn9gIDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagicbzyijda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgICBzYIJDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagicl254jda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgICl254JDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagid9oykkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgID9oYkKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagiddjywkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgIDdjYwKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagidbuy4kda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgIDBuY4KDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagicbzcikda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgICBzcIKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagidfto0lda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgIDfto0LDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagid6w5ijda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgID6w5IJDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagid_yp4jda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgID-yp4JDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagic63j8jda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgIC63J8JDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagid_3oakda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgID-3oAKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagmdiqoqkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgMDIqoQKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagiccmoukda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgICCmoUKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagmdoo4ukda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgMDoo4UKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagicdlickda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgICdlIcKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagicc0ikkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgICC0IkKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagid_hzekda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgID-hZEKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagic54pekda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgIC54pEKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagicbvjukda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgICBvJUKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagicqtpykda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgICQtpYKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagidgkpkkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgIDGkpkKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagic5qzkkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgIC5qZkKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbygwssdkrhdgfdbgluawndyxnlgicagmdogj8lda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgMDogJ8LDA"),

    };
    /**
     * Rows for the case-bundle JSON files, three in all. They are read only through
     * clinicCaseBundleJsonList_iterator and clinicCaseBundleJsonList_getid. They follow the same
     * raw-resource naming rule as jsonList, so a new row needs a file in res/raw named after its
     * key in lowercase with '-' replaced by '_'. Their keys begin with a different common segment
     * from the jsonList keys. So no string in this table also appears in jsonList, and the caller
     * must pick the getter that fits the kind of key it holds.
     */
    private static final StringKeyToId[] clinicCaseBundleJsonList = {
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbyiqssferhdgfdbgluawndyxnlqnvuzgxlgicagidbrpckda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByIQsSFERhdGFDbGluaWNDYXNlQnVuZGxlGICAgIDBrpcKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbyiqssferhdgfdbgluawndyxnlqnvuzgxlgicagicdwjokda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByIQsSFERhdGFDbGluaWNDYXNlQnVuZGxlGICAgICdwJoKDA"),
            new StringKeyToId(R.raw.ahjzfmjlywrvy3rvci13zwjhchbyiqssferhdgfdbgluawndyxnlqnvuzgxlgicagicb0z0kda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByIQsSFERhdGFDbGluaWNDYXNlQnVuZGxlGICAgICB0Z0KDA"),
    };
    /**
     * These rows point at drawables rather than raw files. Each drawable name is "ccpict_"
     * followed by the converted key, so the key ending "GICAgIDf-IUJDA" becomes a name ending
     * "gicagidf_iujda". Several keys here differ only in their last few characters, for example
     * the pair ending "IDQ_oQJDA" and "IDQ_oQKDA". A key copied into a new row must therefore be
     * complete, or it may coincide with its neighbour's file name.
     */
    private static final StringKeyToId[] picturesList = {
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidvmaoida,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDvmaoIDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicqoscida,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICQoscIDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagmdypnyida,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgMDYpNYIDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagiclsdyida,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIClsdYIDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagic_2nwida,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIC-2NwIDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagic6xoejda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIC6xoEJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicmsiijda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICmsIIJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidq_oqjda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDQ_oQJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidezyujda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDEzYUJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidf_iujda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDf-IUJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicmlyyjda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICmlYYJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidepokjda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDEpokJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidf3o0jda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDF3o0JDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidb8y4jda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDb8Y4JDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicqyy8jda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICQyY8JDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidcujijda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDCuJIJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagid7vjijda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgID7vJIJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagide25qjda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDE25QJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidg6zujda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDG6ZUJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidm3zgjda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDm3ZgJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagid_95kjda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgID-95kJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicl_jojda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICl_JoJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicf2p8jda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICf2p8JDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidvmcojda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDvmcoJDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagmdy2yakda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgMDY2YAKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidbu4ekda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDbu4EKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidb14ekda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDB14EKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicmsiikda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICmsIIKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagid4_4ikda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgID4-4IKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicb6iqkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICB6IQKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidq_oqkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDQ_oQKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidezyukda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDEzYUKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagiclpockda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIClpocKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagic_u4ckda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIC-u4cKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagick14ckda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICk14cKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicvhogkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICvhogKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagmdyl4gkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgMDYl4gKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagid_wogkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgID_wogKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidgxigkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDGxIgKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagic71ikkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIC71IkKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidbgiokda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDBgIoKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagic8y4okda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIC8y4oKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagid55yokda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgID55YoKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagmcy9yskda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgMCY9YsKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagica14wkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICA14wKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicb6owkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICb6owKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicfwo4kda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICFwo4KDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicgoy8kda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICGoY8KDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagichyjakda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIChyJAKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagmdyg5ekda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgMDYg5EKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidlljekda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDllJEKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicvnjekda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICvnJEKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicdt5ekda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICdt5EKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidcujikda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDCuJIKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicwgpmkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICwgpMKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagid5_pmkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgID5_pMKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidf4pqkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDf4pQKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidqpzukda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDQpZUKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidkyjykda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDkyJYKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicg_pykda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICG-pYKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicf2jckda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICF2JcKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidm3zgkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDm3ZgKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagmdo_zgkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgMDo-ZgKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicv4zkkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICv4ZkKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicgijokda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICGiJoKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicl_jokda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICl_JoKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagiczg5wkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICZg5wKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidfxzwkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDFxZwKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicc85wkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICC85wKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagic795wkda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIC795wKDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidvxj0kda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDvxJ0KDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicq3z4kda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICQ3Z4KDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidbrz8kda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDbrZ8KDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicgkt8kda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICgkt8KDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagide6ielda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDE6IELDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidd_4ilda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDd_4ILDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagiccmoulda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICCmoULDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidezyulda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDEzYULDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidf_iulda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDf-IULDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidv54ylda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDv54YLDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidzwyclda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDZwYcLDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagiddjywlda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDdjYwLDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidb8y4lda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDb8Y4LDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicqyy8lda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICQyY8LDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagidfx5ilda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgIDfx5ILDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicqtpylda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICQtpYLDA"),
            new StringKeyToId(R.drawable.ccpict_ahjzfmjlywrvy3rvci13zwjhchbyfqsscerhdgfcbg9igicagicfsjclda,"ahJzfmJlYWRvY3Rvci13ZWJhcHByFQsSCERhdGFCbG9iGICAgICfsJcLDA"),
    };

    /**
     * @return iterator over the ids of jsonList
     */
    public static Iterator<Integer> jsonList_iterator() {
        // Only the resource-id half of each row is handed out here; a caller that starts from a
        // key uses jsonList_getid instead. Because the array stays private, callers can read its
        // ids through this helper but cannot replace or reorder its rows.
        return IdCaseModel.getIteratorInteger(jsonList);
    }

    /**
     * Looks up the raw resource id for a single-case key. The table stores keys in their original
     * form, with mixed case and '-' characters. The argument is therefore matched against those
     * strings, not against the lowercased resource names derived from them.
     */
    public static int jsonList_getid(String key) {
        // The search, and the result for a key absent from the table or for null, are handled
        // inside IdCaseModel.getIdFromStringKey. This class adds no check of its own before or
        // after the call.
        return IdCaseModel.getIdFromStringKey(jsonList, key);
    }

    /**
     * Walks the resource ids of the case-bundle rows, so every bundle file can be visited without
     * knowing its key.
     */
    public static Iterator<Integer> clinicCaseBundleJsonList_iterator() {
        // Passes the bundle array itself, so a row added to clinicCaseBundleJsonList shows up in
        // this iterator with no other change.
        return IdCaseModel.getIteratorInteger(clinicCaseBundleJsonList);
    }

    /**
     * Finds the raw resource id for a case-bundle key. Keys of single cases belong to jsonList, a
     * separate table that is not searched here.
     */
    public static int clinicCaseBundleJsonList_getid(String key) {
        // Delegates to the same helper as jsonList_getid; the two methods differ only in which
        // array is searched.
        return IdCaseModel.getIdFromStringKey(clinicCaseBundleJsonList, key);
    }

    /**
     * Walks the ids of the picture rows. These are R.drawable ids rather than the R.raw ids of the
     * two JSON tables, so whoever consumes this iterator must treat each id as a drawable.
     */
    public static Iterator<Integer> picturesList_iterator() {
        // Uses the same helper as the JSON iterators. The Integer elements do not record which
        // resource kind an id belongs to, so ids from different tables cannot be told apart once
        // they leave their iterator.
        return IdCaseModel.getIteratorInteger(picturesList);
    }

    /**
     * Finds the drawable id for a picture key. Pass the key as stored, for example one ending
     * "IDf-IUJDA", and not the "ccpict_" file name built from it.
     */
    public static int picturesList_getid(String key) {
        // The picture keys share their own leading segment, distinct from the segments of the two
        // JSON tables, so no picture row holds a case key or a bundle key string.
        return IdCaseModel.getIdFromStringKey(picturesList, key);
    }
}
