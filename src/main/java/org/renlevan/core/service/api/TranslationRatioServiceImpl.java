/*
 * Builds translation and review ratios for a version from a few grouped SQL counts instead of
 * per-source queries. The private helpers return plain maps: the number of sources in the version,
 * that number per resource, and for each locale, optionally per resource, a pair of translated and
 * reviewed counts. ratioCollection turns one pair and a total into two Ratio objects. Each public
 * method resolves the names to a version id, runs the helpers once, then walks localizations or
 * resources in the order their services return, filling a LinkedHashMap so that order is kept.
 */
package org.renlevan.core.service.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.Ratio;
import org.renlevan.core.dto.RatioCollection;
import org.renlevan.core.dto.ResourceDTO;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Counts the sources of a version and their translated and reviewed translations per locale with
 * grouped queries.
 */
@Service
@Transactional(readOnly = true)
public class TranslationRatioServiceImpl implements TranslationRatioService {

    /**
     * Adds two columns after the grouping columns: the number of translation rows in the group and
     * how many of them are reviewed; the helpers store them as the pair [translated, reviewed].
     */
    private static final String COUNTS = "COUNT(*), SUM(CASE WHEN tr.reviewed THEN 1 ELSE 0 END)";

    /**
     * Joins a version's source links to tokens so that counts can be grouped by t.resource_id.
     */
    private static final String SOURCES_OF_VERSION = " FROM version_source vs JOIN source s ON s.id = vs.source_id"
            + " JOIN token t ON t.id = s.token_id";

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private VersionService versionService;

    @Inject
    private LocalizationService localizationService;

    @Inject
    private ResourceService resourceService;

    @Inject
    private ProjectService projectService;

    @Override
    public Map<Locale, RatioCollection> getRatioCollectionsByLocaleMap(String projectName, String versionName) {
        Integer versionId = versionService.getVersion(projectName, versionName).getId();
        // One denominator for every locale: the number of source links in the version.
        int total = total(versionId);
        Map<String, int[]> counts = countsByLocale(versionId);
        Map<Locale, RatioCollection> ratios = new LinkedHashMap<>();
        for (LocalizationDTO localizationDTO : localizationService.getLocalizations(projectName)) {
            // A locale without translations has no key in counts, so get returns null and the
            // locale gets 0 out of total; the key is Locale.toString(), which must match the
            // stored locale strings.
            ratios.put(localizationDTO.getLocale(), ratioCollection(counts.get(localizationDTO.getLocale().toString()),
                    total));
        }
        return ratios;
    }

    @Override
    public Map<ResourceDTO, RatioCollection> getRatioCollectionsByResourceMap(String projectName, String versionName) {
        Integer versionId = versionService.getVersion(projectName, versionName).getId();
        // Totals and counts are fetched once for all resources, not once per resource.
        Map<Integer, Integer> totals = totalsByResource(versionId);
        Map<Integer, Map<String, int[]>> counts = countsByResource(versionId);
        List<LocalizationDTO> localizations = localizationService.getLocalizations(projectName);
        Map<ResourceDTO, RatioCollection> ratios = new LinkedHashMap<>();
        for (ResourceDTO resourceDTO : resourceService.getResources(projectName, versionName)) {
            // Starts from empty ratios and folds in every project locale with addToAverage, so
            // each resource's entry combines all locales into one pair of ratios.
            RatioCollection sum = new RatioCollection(new Ratio(), new Ratio());
            // A resource with no translations at all has no entry, so the empty map makes get
            // return null and every locale counts 0.
            Map<String, int[]> resourceCounts = counts.getOrDefault(resourceDTO.getId(), Collections.emptyMap());
            for (LocalizationDTO localizationDTO : localizations) {
                RatioCollection ratioCollection = ratioCollection(
                        resourceCounts.get(localizationDTO.getLocale().toString()),
                        totals.getOrDefault(resourceDTO.getId(), 0));
                sum.getTranslateRatio().addToAverage(ratioCollection.getTranslateRatio());
                sum.getReviewRatio().addToAverage(ratioCollection.getReviewRatio());
            }
            ratios.put(resourceDTO, sum);
        }
        return ratios;
    }

    @Override
    public Map<ResourceDTO, RatioCollection> getLocalizationRatioCollectionsByResourceMap(String projectName,
            String versionName, Locale locale) {
        Integer versionId = versionService.getVersion(projectName, versionName).getId();
        Map<Integer, Integer> totals = totalsByResource(versionId);
        Map<Integer, Map<String, int[]>> counts = countsByResource(versionId);
        Map<ResourceDTO, RatioCollection> ratios = new LinkedHashMap<>();
        for (ResourceDTO resourceDTO : resourceService.getResources(projectName, versionName)) {
            // Same per-resource lookup as in getRatioCollectionsByResourceMap, but for the one
            // given locale and without averaging.
            ratios.put(resourceDTO, ratioCollection(counts.getOrDefault(resourceDTO.getId(), Collections.emptyMap())
                    .get(locale.toString()), totals.getOrDefault(resourceDTO.getId(), 0)));
        }
        return ratios;
    }

    @Override
    public RatioCollection getRatioCollectionFromLocalization(String versionName, Integer localizationId) {
        // The project comes from the localization so that the version name can be resolved within
        // it.
        ProjectDTO projectDTO = projectService.getProjectFromLocalization(localizationId);
        // queryForObject expects exactly one row for the localization id.
        String locale = jdbcTemplate.queryForObject("SELECT locale FROM localization WHERE id = ?", String.class,
                localizationId);
        Integer versionId = versionService.getVersion(projectDTO.getName(), versionName).getId();
        // countsByLocale counts every locale of the version, and only this localization's entry is
        // used; a null entry gives 0 out of total.
        return ratioCollection(countsByLocale(versionId).get(locale), total(versionId));
    }

    /**
     * counts holds the translated and the reviewed count, or is null when there is no translation.
     */
    private static RatioCollection ratioCollection(int[] counts, int total) {
        // E.g. counts [7, 3] with total 10 give Ratio(7, 10) for translation and Ratio(3, 10) for
        // review; null counts give Ratio(0, 10) for both.
        return counts == null ? new RatioCollection(new Ratio(0, total), new Ratio(0, total))
                : new RatioCollection(new Ratio(counts[0], total), new Ratio(counts[1], total));
    }

    private int total(Integer versionId) {
        // Counts link rows, so each source linked to the version counts once.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM version_source WHERE version_id = ?", Integer.class,
                versionId);
    }

    private Map<String, int[]> countsByLocale(Integer versionId) {
        Map<String, int[]> counts = new HashMap<>();
        // A source translated into 3 locales adds to 3 groups; only locales with at least one
        // translation of the version's sources get a key.
        jdbcTemplate.query("SELECT tr.locale, " + COUNTS + " FROM version_source vs JOIN translation tr"
                + " ON tr.source_id = vs.source_id WHERE vs.version_id = ? GROUP BY tr.locale", rs -> {
                    // Columns are read by position: locale, translation count, reviewed count.
                    counts.put(rs.getString(1), new int[] { rs.getInt(2), rs.getInt(3) });
                }, versionId);
        return counts;
    }

    private Map<Integer, Integer> totalsByResource(Integer versionId) {
        Map<Integer, Integer> totals = new HashMap<>();
        // Resources without sources in the version have no key, which the callers cover with
        // getOrDefault.
        jdbcTemplate.query("SELECT t.resource_id, COUNT(*)" + SOURCES_OF_VERSION
                + " WHERE vs.version_id = ? GROUP BY t.resource_id", rs -> {
                    totals.put(rs.getInt(1), rs.getInt(2));
                }, versionId);
        return totals;
    }

    private Map<Integer, Map<String, int[]>> countsByResource(Integer versionId) {
        Map<Integer, Map<String, int[]>> counts = new HashMap<>();
        // One row per resource and locale that has translations, so a resource can have fewer
        // locale keys than the project has localizations.
        jdbcTemplate.query("SELECT t.resource_id, tr.locale, " + COUNTS + SOURCES_OF_VERSION
                + " JOIN translation tr ON tr.source_id = s.id WHERE vs.version_id = ? GROUP BY t.resource_id, tr.locale",
                rs -> {
                    // computeIfAbsent creates a resource's inner map on its first row, and later
                    // rows for that resource add their locales to it.
                    counts.computeIfAbsent(rs.getInt(1), id -> new HashMap<>()).put(rs.getString(2),
                            new int[] { rs.getInt(3), rs.getInt(4) });
                }, versionId);
        return counts;
    }
}
