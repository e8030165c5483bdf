<?xml version="1.0"?>
<!-- Turns a result set (resultset: columns/column, then row/value) into an HTML table. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" omit-xml-declaration="yes"/>

  <xsl:template match="/resultset">
    <table border="1" cellspacing="0" cellpadding="3">
      <tr>
        <xsl:for-each select="columns/column">
          <th><xsl:value-of select="."/></th>
        </xsl:for-each>
      </tr>
      <xsl:for-each select="row">
        <tr>
          <xsl:for-each select="value">
            <td><xsl:value-of select="."/></td>
          </xsl:for-each>
        </tr>
      </xsl:for-each>
    </table>
  </xsl:template>
</xsl:stylesheet>
