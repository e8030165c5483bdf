// Lists of typed values on the workflow pages: a multiple select whose options are all posted.

function addItem(list, field) {
    if (field.value != "") {
        list.options[list.options.length] = new Option(field.value, field.value);
        field.value = "";
    }
}

function removeItems(list) {
    for (var i = list.options.length - 1; i >= 0; i--) {
        if (list.options[i].selected) {
            list.options[i] = null;
        }
    }
}

function selectAll(list) {
    for (var i = 0; i < list.options.length; i++) {
        list.options[i].selected = true;
    }
}

// Joins the values of a list (all of them, or only the selected ones) with a separator into a field.
function joinList(list, field, sep, selectedOnly) {
    var v = new Array();
    for (var i = 0; i < list.options.length; i++) {
        if (!selectedOnly || list.options[i].selected) {
            v[v.length] = list.options[i].value;
        }
    }
    field.value = v.join(sep);
}
